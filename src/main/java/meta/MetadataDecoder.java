package meta;

import lang.LangConfig;
import types.Language;

// Names of the plan config: true gives the bundled asset under "plan/", false the bare name of a
// downloaded copy.
public class MetadataDecoder {

    public static String planFileName(boolean asset) {
        String name;
        if (LangConfig.language == Language.ES) {
            name = "plan_es.json";
        } else if (LangConfig.language == Language.PT) {
            name = "plan_pt.json";
        } else if (LangConfig.language == Language.FR) {
            name = "plan_fr.json";
        } else {
            name = "plan_en.json";
        }
        return asset ? "plan/" + name : name;
    }
}
