/*
 * Supplies Gson with prebuilt per-class adapters for a fixed set of bean classes, acting as a
 * TypeAdapterFactory registered on a Gson builder. When Gson asks for an adapter, create first
 * declines every type if that Gson has non-default exclusions. Otherwise it compares the requested
 * raw class against each known bean by identity and builds that bean's adapter. Every adapter
 * built here gets the requesting Gson plus the same two static helper objects, so all adapters
 * from every Gson using this factory share those helpers. A null result leaves the type to
 * whichever factory Gson consults next.
 */
package app.json.fields;

import com.callenia.baselibrary.bean.CallBaseInfo;
import com.callenia.baselibrary.bean.CallDetailInfo;
import com.callenia.baselibrary.bean.CallDetailSubInfo;
import com.callenia.baselibrary.bean.DynamicInfo;
import com.callenia.baselibrary.bean.DynamicNotifyMsg;
import com.callenia.baselibrary.bean.EditInfoOne;
import com.callenia.baselibrary.bean.EditInfoThree;
import com.callenia.baselibrary.bean.EditInfoTwo;
import com.callenia.baselibrary.bean.EditUserBaseInfo;
import com.callenia.baselibrary.bean.EditUserDetailInfo;
import com.callenia.baselibrary.bean.GiftMsg;
import com.callenia.baselibrary.bean.GuardInfo;
import com.callenia.baselibrary.bean.NetRequest;
import com.callenia.baselibrary.bean.NextUserList;
import com.callenia.baselibrary.bean.OptimizedCallBaseInfoTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedCallDetailInfoTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedCallDetailSubInfoTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedDynamicInfoTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedDynamicNotifyMsgTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedEditInfoOneTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedEditInfoThreeTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedEditInfoTwoTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedEditUserBaseInfoTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedEditUserDetailInfoTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedGiftMsgTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedGuardInfoTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedNetRequestTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedNextUserListTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedPersonaRespondTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedPointUploadTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedQuickAccostUserResultTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedQuickAccostUserResultlistTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedQuickAccostUserbeanTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedSignallingTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedVideoConfigTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedWeekCallDetailBeanTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedWxPayInfoTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedchatgiftMsgTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedgiftMsgBeanTypeAdapter;
import com.callenia.baselibrary.bean.OptimizedmatchMsgTypeAdapter;
import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.bean.PointUpload;
import com.callenia.baselibrary.bean.QuickAccostUserResult;
import com.callenia.baselibrary.bean.QuickAccostUserResultlist;
import com.callenia.baselibrary.bean.QuickAccostUserbean;
import com.callenia.baselibrary.bean.Signalling;
import com.callenia.baselibrary.bean.VideoConfig;
import com.callenia.baselibrary.bean.WeekCallDetailBean;
import com.callenia.baselibrary.bean.WxPayInfo;
import com.callenia.baselibrary.bean.chatgiftMsg;
import com.callenia.baselibrary.bean.giftMsgBean;
import com.callenia.baselibrary.bean.matchMsg;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;
import com.tencent.cloud.qcloudasrsdk.statistics.model.OptimizedQCloudLogModelTypeAdapter;
import com.tencent.cloud.qcloudasrsdk.statistics.model.OptimizedQCloudLogUVModelTypeAdapter;
import com.tencent.cloud.qcloudasrsdk.statistics.model.QCloudLogModel;
import com.tencent.cloud.qcloudasrsdk.statistics.model.QCloudLogUVModel;
import com.tencent.cloud.qcloudasrsdk.statistics.model.OptimizedQCloudLogBaseModelTypeAdapter;
import com.tencent.cloud.qcloudasrsdk.statistics.model.QCloudLogBaseModel;
import com.tencent.liteav.trtccalling.model.impl.base.CallModel;
import com.tencent.liteav.trtccalling.model.impl.base.OfflineMessageBean;
import com.tencent.liteav.trtccalling.model.impl.base.OptimizedCallModelTypeAdapter;
import com.tencent.liteav.trtccalling.model.impl.base.OptimizedOfflineMessageBeanTypeAdapter;
import com.tencent.liteav.trtccalling.model.impl.base.OptimizedSignallingData$DataInfoTypeAdapter;
import com.tencent.liteav.trtccalling.model.impl.base.OptimizedSignallingDataTypeAdapter;
import com.tencent.liteav.trtccalling.model.impl.base.SignallingData;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageContainerBean;
import com.tencent.qcloud.tuikit.tuichat.bean.OptimizedOfflineMessageContainerBeanTypeAdapter;
import com.tencent.qcloud.tuikit.tuiconversation.bean.MessageCustom;
import com.tencent.qcloud.tuikit.tuiconversation.bean.MessageTyping;
import com.tencent.qcloud.tuikit.tuiconversation.bean.OptimizedMessageCustomTypeAdapter;
import com.tencent.qcloud.tuikit.tuiconversation.bean.OptimizedMessageTypingTypeAdapter;

/**
 * Hands out the generated optimized type adapter for each known bean class.
 */
public final class ImageUrlHelper implements TypeAdapterFactory {
  /**
   * One instance for the whole process, created when the class loads and passed to every adapter
   * this factory builds, whichever Gson asked, so any state it holds is seen by all of them.
   */
  private static final FieldNameIndexReader fieldNameIndexReader = new FieldNameIndexReader();
  /**
   * Shared the same way as the reader above; the two always go in this order, reader then writer,
   * as the second and third constructor arguments of every adapter.
   */
  private static final FieldNameTableWriter fieldNameTableWriter = new FieldNameTableWriter();

  /**
   * Gson calls this when it first needs an adapter for a type and normally caches the result, so
   * the chain below runs about once per type per Gson, not once per value. Matching uses the raw
   * class only, so type arguments are ignored, and uses ==, so a subclass of a listed bean does
   * not match: asking for a subclass of GiftMsg falls through every branch to the final null. Each
   * match returns a new adapter instance.
   */
  @Override
  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // If the Gson excludes anything beyond the defaults (exclusion strategies, modifiers, versions,
    // @Expose), no optimized adapter is handed out for any type, since these adapters would ignore
    // the exclusions. Every bean then gets null from this method.
    if (gson.excluder() != Excluder.DEFAULT) {
        // Null tells Gson this factory has nothing for the type, so Gson moves on to its other
        // factories, usually the reflective one, which applies the exclusions.
        return null;
    }
    // Branch order sets no priority, because each branch tests a distinct class object and at most
    // one can match. A new bean needs its own import, its own branch, and an adapter taking the
    // same three arguments.
    if (type.getRawType() == QuickAccostUserResultlist.class) {
      return new OptimizedQuickAccostUserResultlistTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == MessageTyping.class) {
      return new OptimizedMessageTypingTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == OfflineMessageBean.class) {
      return new OptimizedOfflineMessageBeanTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == QuickAccostUserResult.class) {
      return new OptimizedQuickAccostUserResultTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == DynamicInfo.class) {
      return new OptimizedDynamicInfoTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == QCloudLogUVModel.class) {
      return new OptimizedQCloudLogUVModelTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == EditInfoOne.class) {
      return new OptimizedEditInfoOneTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == OfflineMessageContainerBean.class) {
      return new OptimizedOfflineMessageContainerBeanTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == GuardInfo.class) {
      return new OptimizedGuardInfoTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == CallDetailInfo.class) {
      return new OptimizedCallDetailInfoTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == MessageCustom.class) {
      return new OptimizedMessageCustomTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    // Matching is exact, so a class extending QCloudLogBaseModel would not reach this branch and
    // still needs its own, as the two other log models have.
    if (type.getRawType() == QCloudLogBaseModel.class) {
      return new OptimizedQCloudLogBaseModelTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == DynamicNotifyMsg.class) {
      return new OptimizedDynamicNotifyMsgTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == EditInfoTwo.class) {
      return new OptimizedEditInfoTwoTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == EditUserBaseInfo.class) {
      return new OptimizedEditUserBaseInfoTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == EditUserDetailInfo.class) {
      return new OptimizedEditUserDetailInfoTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == CallModel.class) {
      return new OptimizedCallModelTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    // CallModel exists in two packages: the imported one is tested above, and this one is written
    // fully qualified to keep them apart. Because the comparison is by Class identity, swapping
    // the qualified and imported names would hand each bean the other package's adapter.
    if (type.getRawType() == com.tencent.qcloud.tuikit.tuichat.model.CallModel.class) {
      return new com.tencent.qcloud.tuikit.tuichat.model.OptimizedCallModelTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == QuickAccostUserbean.class) {
      return new OptimizedQuickAccostUserbeanTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    // A second OfflineMessageContainerBean, from the calling package; the imported one comes from
    // the chat bean package.
    if (type.getRawType() == com.tencent.liteav.trtccalling.model.impl.base.OfflineMessageContainerBean.class) {
      return new com.tencent.liteav.trtccalling.model.impl.base.OptimizedOfflineMessageContainerBeanTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    // MessageCustom appears in four packages here (conversation, chat, calling and contact), and
    // each gets the adapter from its own package. The conversation one is imported and the rest
    // are qualified; MessageTyping follows the same pattern across two packages.
    if (type.getRawType() == com.tencent.qcloud.tuikit.tuichat.bean.MessageCustom.class) {
      return new com.tencent.qcloud.tuikit.tuichat.bean.OptimizedMessageCustomTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == com.tencent.qcloud.tuikit.tuichat.bean.MessageTyping.class) {
      return new com.tencent.qcloud.tuikit.tuichat.bean.OptimizedMessageTypingTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == matchMsg.class) {
      return new OptimizedmatchMsgTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == NetRequest.class) {
      return new OptimizedNetRequestTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == EditInfoThree.class) {
      return new OptimizedEditInfoThreeTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    // The nested class is matched through its outer class. Its adapter's name carries the binary
    // name SignallingData$DataInfo, and since $ is legal in a Java identifier, it is imported like
    // any other class.
    if (type.getRawType() == SignallingData.DataInfo.class) {
      return new OptimizedSignallingData$DataInfoTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    // giftMsgBean, GiftMsg and chatgiftMsg are separate classes, and class names are
    // case-sensitive, so each needs its own branch and adapter.
    if (type.getRawType() == giftMsgBean.class) {
      return new OptimizedgiftMsgBeanTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == com.tencent.liteav.trtccalling.model.impl.base.MessageCustom.class) {
      return new com.tencent.liteav.trtccalling.model.impl.base.OptimizedMessageCustomTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == NextUserList.class) {
      return new OptimizedNextUserListTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == GiftMsg.class) {
      return new OptimizedGiftMsgTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == QCloudLogModel.class) {
      return new OptimizedQCloudLogModelTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == com.tencent.qcloud.tuikit.tuicontact.bean.MessageCustom.class) {
      return new com.tencent.qcloud.tuikit.tuicontact.bean.OptimizedMessageCustomTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == CallBaseInfo.class) {
      return new OptimizedCallBaseInfoTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == Signalling.class) {
      return new OptimizedSignallingTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == WeekCallDetailBean.class) {
      return new OptimizedWeekCallDetailBeanTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    // The outer SignallingData has its own branch, separate from the nested DataInfo above; a
    // match on one never covers the other.
    if (type.getRawType() == SignallingData.class) {
      return new OptimizedSignallingDataTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    // A second OfflineMessageBean, qualified here, distinct from the calling-package one imported
    // and tested near the top.
    if (type.getRawType() == com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageBean.class) {
      return new com.tencent.qcloud.tuikit.tuichat.bean.OptimizedOfflineMessageBeanTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == chatgiftMsg.class) {
      return new OptimizedchatgiftMsgTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == VideoConfig.class) {
      return new OptimizedVideoConfigTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == WxPayInfo.class) {
      return new OptimizedWxPayInfoTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == PersonaRespond.class) {
      return new OptimizedPersonaRespondTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == PointUpload.class) {
      return new OptimizedPointUploadTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    if (type.getRawType() == CallDetailSubInfo.class) {
      return new OptimizedCallDetailSubInfoTypeAdapter(gson, fieldNameIndexReader, fieldNameTableWriter);
    }
    // Reached for every type not listed above, including primitives, strings, collections and
    // subclasses of listed beans; Gson then resolves these with its other factories.
    return null;
  }
}
