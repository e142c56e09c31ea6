/*
 * Bundles many unrelated callback implementations into one class: each instance holds an untyped
 * target and a kind code, and each interface method casts target to the type that method expects,
 * so an instance must only be called through the interface that matches how it was built. The
 * media-loading methods treat target as an array of MediaLoader and combine the loaders'
 * positions. The subtitle methods treat it as a cue list. The ad, billing, analytics, menu and
 * JSON-construction callbacks cast it to their own host object, while invoke and toString branch
 * on kind, and the constructors set kind and target together.
 */
package app.adapters;

import ads.BannerAd;
import ads.MaxBannerAdController;
import ads.VoidAction;

import android.content.ClipDescription;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.actions.ChatAction;

import slots.AdSlotState;

import analytics.AnalyticsLogger;

import app.analyticsfilter.AnalyticsFilters;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import app.banner.BannerHost;

import app.actionbar.ToolbarMenuHost;

import billing.BillingConnection;
import billing.BillingHelper;
import billing.BillingResponse;
import billing.BillingResponses;
import billing.PurchaseQueryTask;

import app.callback.MainHolder;

import chat.ChatAnimState;

import config.ConfigProvider;

import app.connector.EventConnector;
import app.connector.EventConnectorImpl;

import app.content.ContentHolder;
import app.content.ContentListener;

import app.dbaccess.EntityAdapter;

import app.deferred.DeferredTask;

import app.dialog.DialogHolder;

import app.dispatch.Dispatcher;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import app.events.EventReceiver;

import com.google.android.exoplayer2.Format;

import app.fragment.TabPage;

import app.func.Invokable;

import android.view.inputmethod.InputContentInfo;

import app.mediasource.MediaLoader;

import app.mediation.RewardedAdAdapter;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.common.base.Preconditions;

import androidx.appcompat.view.menu.MenuBuilder;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Encoder;

import app.pages.PageViews;

import app.registry.EncoderEntry;

import com.bumptech.glide.load.engine.Resource;

import app.reward.RewardCountChecker;

import app.slots.FragmentEntry;
import com.google.gson.internal.ObjectConstructor;

import com.google.android.exoplayer2.text.Subtitle;

import app.tasks.TaskRunnable;

import com.google.common.base.Charsets;

import app.versioning.DelegateHolder;

import mediation.VideoAdHolder;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.code.bibleproject.R;
import com.code.bibleproject.activity.ChatActivity;
import com.code.bibleproject.activity.MainActivity;
import com.code.bibleproject.activity.QuizActivity;
import com.code.bibleproject.quiz.TFQuiz.ModelTFQuiz;
import com.code.bibleproject.versions.DB.VersionDatabase_Impl;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** Shared callback object; {@code kind} selects which of the implemented callbacks this instance serves. */
public final class CallbackAdapter implements ContentListener, ObjectConstructor, MaxAdRevenueListener, VoidAction,
        OnUserEarnedRewardListener, ResourceTranscoder, Invokable, MenuBuilder.Callback,
        MediaLoader, PAGRewardedAdInteractionListener,Subtitle,EventReceiver{
   /**
    * Untyped receiver whose real type depends on which callback this instance serves; a mismatched
    * pairing fails with ClassCastException at the first cast.
    */
   public Object target;
   /**
    * Selector read by invoke and toString to choose a branch; set once in each constructor and
    * never changed.
    */
   public final int kind;

   @Override
   public void refresh() {
      // Reaches the host through a chain of casts and takes the fragment at index 2; the update is
      // skipped when that slot holds null.
      TabPage page = (TabPage) ((MainHolder)((TaskRunnable)((TaskRunnable)target).target).target).host.fragments.get(2);
      if (page != null) {
         page.update();
      }
   }

   @Override
   public void onMenuModeChange(MenuBuilder menu) {
      ToolbarMenuHost this$ = (ToolbarMenuHost) target;
      // If the overflow menu is already showing, the panel is reported closed; otherwise the
      // window callback must accept the prepare step before the panel is reported opened.
      if (this$.toolbar.isOverflowMenuShowing()) {
         this$.windowCallback.onPanelClosed(108, menu);
      } else if (this$.windowCallback.onPreparePanel(0, null, menu)) {
         this$.windowCallback.onMenuOpened(108, menu);
      }
   }

   @Override
   public boolean continueLoading(long positionUs) {
      boolean madeProgress = false;
      // Repeatedly pushes the loaders at or behind the earliest pending load position until
      // nothing is left to load (Long.MIN_VALUE) or a whole pass makes no progress; returns
      // whether any pass advanced.
      while (true) {
         long nextLoadPositionUs = getNextLoadPositionUs();
         if (nextLoadPositionUs == Long.MIN_VALUE) {
            return madeProgress;
         }
         boolean madeProgressThisIteration = false;
         for (MediaLoader loader : (MediaLoader[]) target) {
            long loaderNextLoadPositionUs = loader.getNextLoadPositionUs();
            // A loader is pushed when it sits at the overall earliest position, or when its own
            // pending position is at or behind playback. Example: loaders at 500 and 900 with
            // positionUs 1000 are both pushed; with positionUs 600 only the 500 loader is pushed.
            boolean isDepleted =
                    loaderNextLoadPositionUs == nextLoadPositionUs
                            || (loaderNextLoadPositionUs != Long.MIN_VALUE
                            && loaderNextLoadPositionUs <= positionUs);
            if (isDepleted) {
               madeProgressThisIteration |= loader.continueLoading(positionUs);
            }
         }
         madeProgress |= madeProgressThisIteration;
         // A pass that moves nothing ends the loop; otherwise the earliest position is read again
         // and another pass runs.
         if (!madeProgressThisIteration) {
            return madeProgress;
         }
      }
   }

   /**
    * Appends every element of the collection to counter, with the String in target as the
    * separator between elements. Example: [a, 1] with target ", " appends "a, 1". An empty
    * collection appends nothing, and a null element throws NullPointerException after the earlier
    * elements are already appended.
    */
   public void appendJoined(StringBuilder counter,
                            AbstractCollection delegate) {
      final Iterator<?> parts = delegate.iterator();
      try {
         if (parts.hasNext()) {
            Object part = parts.next();
            if (part == null) throw new NullPointerException();
            ((Appendable) counter).append(part instanceof CharSequence
                    ? (CharSequence) part
                    : String.valueOf(part));

            while (parts.hasNext()) {
               ((Appendable) counter).append((String) target);
               part = parts.next();
               if (part == null) throw new NullPointerException();
               ((Appendable) counter).append(part instanceof CharSequence
                       ? (CharSequence) part
                       : String.valueOf(part));
            }
         }
      } catch (IOException e) {
         // StringBuilder's append never throws IOException, so this branch is treated as
         // unreachable.
         throw new AssertionError(e);
      }
   }

   @Override
   public Resource transcode(Resource imageDecoder, Options argument) {
      // Wraps the decoded resource as a lazily created drawable using the Resources held in
      // target; a null input gives null.
      return imageDecoder == null?null:LazyBitmapDrawableResource.obtain((Resources) target, imageDecoder);
   }

   @Override
   public long getBufferedPositionUs() {
      // Takes the minimum buffered position across the loaders and ignores any that report
      // Long.MIN_VALUE. If all are ignored, or the array is empty, the MAX_VALUE start is mapped
      // back to MIN_VALUE. Example: 2000, MIN_VALUE and 1500 give 1500.
      long bufferedPositionUs = Long.MAX_VALUE;
      for (MediaLoader loader : (MediaLoader[]) target) {
         long rendererBufferedPositionUs = loader.getBufferedPositionUs();
         if (rendererBufferedPositionUs != Long.MIN_VALUE) {
            bufferedPositionUs = Math.min(bufferedPositionUs, rendererBufferedPositionUs);
         }
      }
      return bufferedPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : bufferedPositionUs;
   }

   @Override
   public List getCues(long timeUs) {
      // Acts as a subtitle with a single event at time 0: the whole cue list in target applies
      // from 0 onward, and negative times get no cues.
      return timeUs >= 0 ? (List)target : Collections.emptyList();
   }

   @Override
   public long getEventTime(int index) {
      // Only index 0 exists; any other index throws IllegalArgumentException.
      Preconditions.checkArgument(index == 0);
      return 0;
   }

   @Override
   public int getEventTimeCount() {
      return 1;
   }

   @Override
   public int getNextEventTimeIndex(long timeUs) {
      // A time before 0 has its next event at index 0; from 0 on there is no later event, reported
      // as -1.
      return timeUs < 0 ? 0 : -1;
   }

   @Override
   public long getNextLoadPositionUs() {
      // Same minimum-and-sentinel pattern as getBufferedPositionUs, applied to next load
      // positions; continueLoading depends on the MIN_VALUE result to stop.
      long nextLoadPositionUs = Long.MAX_VALUE;
      for (MediaLoader loader : (MediaLoader[]) target) {
         long loaderNextLoadPositionUs = loader.getNextLoadPositionUs();
         if (loaderNextLoadPositionUs != Long.MIN_VALUE) {
            nextLoadPositionUs = Math.min(nextLoadPositionUs, loaderNextLoadPositionUs);
         }
      }
      return nextLoadPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : nextLoadPositionUs;
   }

   @Override
   public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
      // Menu item selections are never consumed here.
      return false;
   }

   @Override
   public void invoke() {
      // Kinds without their own case fall through to the default, which expects a BannerHost
      // target and shows the ad-not-ready toast.
      switch (kind){
         case 9: {
            ((PageViews)((CallbackAdapter)((TaskRunnable)target).target).target).loadingView.setVisibility(View.INVISIBLE);
            break;
         }
         case 8:{
            ((TextView)((ChatAnimState)((DelegateHolder)((TaskRunnable)target).target).payload).statusView).setVisibility(View.INVISIBLE);
            break;
         }
         case 13:{
            // Releases the chat screen, finishes it, then starts MainActivity from it.
            ChatActivity this$ = (ChatActivity) target;
            this$.release();
            this$.finish();
            this$.startActivity(new Intent(this$,MainActivity.class));
            break;
         }
         case 10:{
            // Schedules a kind-6 TaskRunnable wrapping this adapter on the page's scope after one
            // second.
            ConfigProvider.schedule(((PageViews)target).scope, new TaskRunnable(this, 6),1000L, TimeUnit.MILLISECONDS);
            break;
         }
         case 15:{
            final int mode = QuizActivity.rotationCount;
            QuizActivity this$ = (QuizActivity) target;
            // Hides the overlay and restarts the countdown. The answer then comes from the
            // true/false index when it is set, or from the launching intent's extra when it is -1.
            this$.setOverlayVisible(false);
            this$.startCountdown(false, true);
            String ll;
            if(this$.tfQuizAnswerIndex!=-1){
               ll = ModelTFQuiz.intParseYesOrNo(this$.tfQuizAnswerIndex);
            }else {
               ll = this$.entryIntent.getStringExtra("Key_Quiz_Level_ANSWER");
            }
            // Only a non-empty answer shows the overlay again and posts a kind-14 DeferredTask
            // carrying it after 1200 ms; a null or empty answer skips both.
            if(!TextUtils.isEmpty(ll)){
               this$.setOverlayVisible(true);
               Dispatcher.main.postDelayed(new DeferredTask(14,this$, ll), 1200, TimeUnit.MILLISECONDS);
            }
            break;
         }
         default:{
            BannerHost fragment = (BannerHost) target;
            Toast.makeText(fragment.owner.context, R.string.ad_not_ready, Toast.LENGTH_SHORT).show();
         }

      }


   }

   @Override
   public boolean isLoading() {
      // Returns true as soon as any loader is loading; an empty array gives false.
      for (MediaLoader loader : (MediaLoader[]) target) {
         if (loader.isLoading()) {
            return true;
         }
      }
      return false;
   }

   /**
    * Returns the encoder of the first registration, in list order, whose data class is the
    * requested class or a supertype of it. Earlier entries therefore win: with entries for Object
    * and then String, a lookup for String returns the Object encoder. Returns null when nothing
    * matches.
    */
   public synchronized Encoder findComponentByClass(Class cls) {
      for (int i = 0; i < ((ArrayList)target).size(); i++) {
         EncoderEntry registration = (EncoderEntry) ((ArrayList)target).get(i);
         if (registration.dataClass.isAssignableFrom(cls)) {
            return registration.encoder;
         }
      }
      return null;
   }

   /**
    * Reads the payload as a run of records, each with a type byte, a length byte and a body. Only
    * type 134 is parsed, and each such record replaces the list from target with a fresh list of
    * caption formats. When no such record appears, target's list is returned as it was.
    */
   public List parseClosedCaptions(DialogHolder parent) {
      ParsableByteArray sbr = new ParsableByteArray((byte[]) parent.data);
      List List = (List) target;
      while (sbr.bytesLeft() > 0) {
         int payloadType = sbr.readUnsignedByte();
         int payloadLength = sbr.readUnsignedByte();
         // The record end is fixed before the body is read, so the position reset below skips any
         // bytes the parser left unread, and skips unparsed record types entirely.
         int payloadEnd = sbr.getPosition() + payloadLength;
         if (payloadType == 134) {
            List = new ArrayList();
            // Only the low five bits count services, so one record holds at most 31.
            int numberOfServices = sbr.readUnsignedByte() & 0x1F;
            for (int i = 0; i < numberOfServices; i++) {
               // Each service reads a 3-byte language code, a flag byte, a second flag byte and
               // one skipped byte.
               String code = sbr.readString(3, Charsets.UTF_8);
               int serviceFlags = sbr.readUnsignedByte();
               // A set high bit selects CEA-708 with the channel taken from the low six bits;
               // otherwise the service is CEA-608 on channel 1. Example: 0x85 gives CEA-708
               // channel 5, and 0x05 gives CEA-608 channel 1.
               boolean digitalCc = (serviceFlags & 0x80) != 0;
               String mimeType;
               int accessibilityChannel;
               if (digitalCc) {
                  mimeType = "application/cea-708";
                  accessibilityChannel = serviceFlags & 0x3F;
               } else {
                  mimeType = "application/cea-608";
                  accessibilityChannel = 1;
               }
               byte flags = (byte) sbr.readUnsignedByte();
               sbr.skipBytes(1);
               // Only CEA-708 services get initialization data: one byte that is 1 when bit 0x40
               // of the second flag byte is set, and 0 otherwise.
               List initializationData = digitalCc
                  ? Collections.singletonList((flags & 0x40) != 0 ? new byte[] {1} : new byte[] {0})
                  : null;
               Format.Builder builder = new Format.Builder();
               builder.setSampleMimeType(mimeType);
               builder.setLanguage(code);
               builder.setAccessibilityChannel(accessibilityChannel);
               builder.setInitializationData(initializationData);
               List.add(builder.build());
            }
         }
         sbr.setPosition(payloadEnd);
      }
      return List;
   }

   @Override
   public void logAdEvent(Bundle params) {
       EventConnectorImpl this$ = (EventConnectorImpl) (EventConnector)target;
       Objects.requireNonNull(this$);
       // The event is dropped when its origin or name is in the blocked filters, or when the
       // bundle holds any blocked parameter key.
       if (AnalyticsFilters.blockedOrigins.contains("clx") || AnalyticsFilters.blockedEvents.contains("_ae")) {
           return;
       }
       for (String parameter : AnalyticsFilters.blockedParams) {
           if (params.containsKey(parameter)) {
               return;
           }
       }
       // The caller's own Bundle is modified before it is forwarded to the connector's
       // measurement.
       params.putLong("_r", 1L);
       this$.measurement.logEvent("clx", "_ae", params);
   }

   public void onBillingSetupFinished(BillingResponse result) {
      // Code 0 is success. clientState becomes 3, or 1 on failure.
      if(result.code==0){
         BillingHelper.clientState=3;
         BillingHelper.queryProducts("subs", BillingHelper.yearly.productId,
                 BillingHelper.monthly.productId,BillingHelper.weekly.productId);
         BillingHelper.queryProducts("inapp",BillingHelper.firstProduct.productId,
                 BillingHelper.secondProduct.productId,BillingHelper.thirdProduct.productId,
                 BillingHelper.fourthProduct.productId,BillingHelper.fifthProduct.productId,
                 BillingHelper.sixthProduct.productId);
         // Takes the billing connection from the shared holder and submits a PurchaseQueryTask.
         // Each failure path logs a code with the matching response and then hands that response
         // to the same callback.
         BillingConnection client = (BillingConnection) AdapterHolder.getInstance().getData();
         PurchaseQueryCallback callback = new PurchaseQueryCallback(0);
         // When the connection is not ready, the callback gets the not-ready response and no task
         // is submitted.
         if (!client.isReady()) {
            BillingResponse notReady = BillingResponses.notReady;
            client.logFailure(2, 9, notReady);
            callback.onResult(notReady, zzco.zzl());
         } else if (TextUtils.isEmpty("subs")) {
            zze.zzl("BillingClient", "Please provide a valid product type.");
            BillingResponse invalidType = BillingResponses.invalidProductType;
            client.logFailure(50, 9, invalidType);
            callback.onResult(invalidType, zzco.zzl());
         } else if (BillingConnection.submit(new PurchaseQueryTask(client, callback), 30000L,
                 new tasks.TaskRunnable(client, false, callback, 23), client.timeoutHandler(),
                 client.callbackExecutor()) == null) {
            // A null result from submit means the task was not scheduled, so the connection's
            // current error is logged and passed to the callback.
            BillingResponse error = client.currentError();
            client.logFailure(25, 9, error);
            callback.onResult(error, zzco.zzl());
         }
      }else {
         BillingHelper.clientState=1;
         // The failing response code is sent as an analytics event through the context held in
         // target.
         Bundle bundle = new Bundle();
         bundle.putInt("RC", result.code);
         AnalyticsLogger.logEvent((ContextWrapper) target,"V_C_F",bundle);
      }
   }

   @Override
   public Object construct() {
      // Builds an empty EnumSet for a Gson target type such as EnumSet<Color>. A raw EnumSet, or
      // an element type that is a wildcard or type variable rather than a class, throws
      // JsonIOException, because noneOf needs the concrete enum class.
      Type type = (Type) target;
      if (!(type instanceof ParameterizedType)) {
         throw new com.google.gson.JsonIOException(("Invalid EnumSet type: " + type.toString()));
      }
      Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
      if (!(elementType instanceof Class)) {
         throw new com.google.gson.JsonIOException(("Invalid EnumSet type: " + type.toString()));
      }
      Class elementClass = (Class<?>)elementType;
      return EnumSet.noneOf(elementClass);
   }

   @Override
   public void onAdClicked() {
      // The click is forwarded only when a mediation callback has been set.
      MediationAdCallback adCallback = ((RewardedAdAdapter) target).adCallback;
      if (null!=adCallback){
         adCallback.reportAdClicked();
      }
   }

   @Override
   public void onAdDismissed() {
      // The close is reported only when a mediation callback exists.
      RewardedAdAdapter this$ = (RewardedAdAdapter) target;
      MediationAdCallback adCallback = this$.adCallback;
      if (null!=adCallback){
         adCallback.onAdClosed();
      }
   }

   @Override
   public void onAdRevenuePaid(MaxAd ad) {
      // Collects revenue data from the MAX ad and the banner controller and passes it, with the
      // currency fixed to USD, to the revenue listener of the banner that owns the slot. The
      // double revenue is narrowed to float, and nothing is reported when that listener is null.
      MaxBannerAdController this$ = (MaxBannerAdController) target;
      AdSlotState slotState = this$.slotState;
      float revenue = (float) ad.getRevenue();
      String precision = ad.getRevenuePrecision();
      String networkName = ad.getNetworkName();
      String adUnitID = this$.adView.getAdUnitId();
      String bannerId = ad.getNetworkPlacement();
      String bannerPosition = this$.placement;
      BannerAd this$1 = (BannerAd)slotState.owner;
      DelegateHolder eventListener = this$1.onRevenue;
      if (null != eventListener) {
         eventListener.reportPaidEvent(revenue,"USD",precision,networkName,adUnitID,bannerId,bannerPosition);
      }
   }

   @Override
   public void onAdShowed() {
      RewardedAdAdapter this$ = (RewardedAdAdapter) target;
      MediationAdCallback adCallback = this$.adCallback;
      // Opening and impression are reported together, in that order, and only when a callback
      // exists.
      if (null!=adCallback){
         adCallback.onAdOpened();
         this$.adCallback.reportAdImpression();
      }
   }

   /**
    * Passes the reward straight to the holder's reward listener.
    */
   @Override
   public void onUserEarnedReward(RewardItem rewardItem) {
      ((VideoAdHolder)target).rewardListener.onUserEarnedReward(rewardItem);
   }

   @Override
   public void onUserEarnedRewardFail(int i, String s) {
      // A failed reward is only logged at debug level under the Pangle adapter tag; no callback is
      // notified.
      AdError error = RewardCountChecker.createAdError(i, "Failed to reward user: " + s);
      Log.d(PangleMediationAdapter.TAG, error.toString());
   }



   @Override
   public void reevaluateBuffer(long positionUs) {
      // Every loader is given the same position.
      for (MediaLoader loader : (MediaLoader[]) target) {
         loader.reevaluateBuffer(positionUs);
      }
   }

   @Override
   public String toString() {
      // Only kind 2 adds its FragmentEntry target to the description.
      switch (kind) {
         case 2:
            return super.toString() + "{fragment=" + (FragmentEntry) target + "}";
         default:
            return super.toString();
      }
   }

   @Override
   public void onUserEarnedReward(PAGRewardItem pagRewardItem) {
      // The Pangle reward item is wrapped in a kind-27 ChatAction and handed to the mediation
      // callback, but only when a callback exists.
      ChatAction goalCompletedListener = new ChatAction(pagRewardItem, 27);
      MediationRewardedAdCallback adCallback = ((RewardedAdAdapter) target).adCallback;
      if (null!=adCallback){
         adCallback.onUserEarnedReward(goalCompletedListener);
      }
   }

   public CallbackAdapter(Uri latestData, ClipDescription url, Uri firstMatch) {
      kind=12;
      // On API 25 and above, target is the platform InputContentInfo; below that, it is a kind-15
      // ContentHolder built from the same three arguments.
      if (Build.VERSION.SDK_INT >= 25) {
         target=new InputContentInfo(latestData,url,firstMatch);
      } else {
         target=new ContentHolder(latestData,url,firstMatch,15);
      }
   }

   public CallbackAdapter(Context application){
       kind=19;
      // Kind 19 keeps a new l_2 built from the given context, with null as the second argument.
      target = new com.facebook.appevents.l_2(application, null);
   }

   public CallbackAdapter(VersionDatabase_Impl __db) {
      kind=20;
      target=__db;
      // Kind 20 keeps the database as target and also constructs EntityAdapter kinds 17 and 18 for
      // it.
      new EntityAdapter(__db,17);
      new EntityAdapter(__db,18);
   }

   public CallbackAdapter(String string) {
      kind=21;
      // Kind 21 rejects a null string up front; a String target is what appendJoined casts to for
      // its separator.
      Objects.requireNonNull(string);
      target= string;
   }
   public CallbackAdapter(int kind) {
      this.kind = kind;
      // Kind 5 starts with an ArrayList, kind 6 leaves target null, and every other kind gets a
      // CopyOnWriteArrayList.
      switch (kind){
         case 5: {
            target =new ArrayList<>();
            break;
         }
         case 6:{
            break;
         }
         default:{
            target = new CopyOnWriteArrayList<>();
            break;
         }
      }

   }

   /**
    * General form for all other callbacks; the caller must pass a target whose type matches the
    * methods that the chosen kind is used with.
    */
   public CallbackAdapter(Object target,int kind) {
      this.kind = kind;
      this.target = target;
   }


}
