package plan;

import android.text.TextUtils;

import com.code.bibleproject.plan.entry.ServicePlanEntity;
import com.code.bibleproject.remote.LangConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import analytics.AnalyticsLogger;
import meta.MetadataDecoder;
import plans.PlanStore;
import tracking.AdsID;

// The plan section of the content config: a newer plan config is downloaded to the files
// directory, where MainApplication reads it as the backup copy at the next start.
public class ModelPlan {

    // Only for the vc and language in use, a higher configVersion and a non-empty url; a valid
    // reply of the announced version is saved.
    public static void tryParseConfig(LangConfig config) {
        ServicePlanEntity plan = PlanStore.currentPlan;
        if (config == null || plan == null || config.vc != plan.vc || config.configVersion <= plan.configVersion
                || !Objects.equals(config.lang, plan.lang) || TextUtils.isEmpty(config.url)) {
            return;
        }
        AnalyticsLogger.fetch(config.url, body -> {
            ServicePlanEntity data = null;
            try {
                data = (ServicePlanEntity) AnalyticsLogger.fromJson(new String(AdsID.decodeToBytes(body), StandardCharsets.UTF_8), ServicePlanEntity.class);
            } catch (Exception ignored) {
            }
            if (!PlanStore.isValid(data) || data.vc != config.vc || data.configVersion != config.configVersion) {
                return;
            }
            try (FileOutputStream out = new FileOutputStream(new File(PlanStore.appContext.getFilesDir(), MetadataDecoder.planFileName(false)))) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        });
    }
}
