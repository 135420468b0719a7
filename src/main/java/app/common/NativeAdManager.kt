/*
 * Loads one native ad through the ad SDK and shows it inside a caller-supplied FrameLayout. The ad
 * appears either as an SDK-rendered template or as one of several self-rendered layouts, chosen by
 * the ad's image mode. All state lives in this singleton: weak references to the activity and
 * container, the current ad and loader, and atomic flags for "load finished", "fresh ad
 * delivered", "show request waiting" and "view built". preLoad must run first to set the activity;
 * showNativeAd then either builds a view from the held ad or parks itself so that
 * AdLoadListener.onAdLoaded calls it again. When the container detaches from the window after an
 * impression, the ecpm, click state and source are reported.
 */
package app.common

import com.bumptech.glide.Glide
import common.ConfigUtil
import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.nativeAd.TTViewBinder
import com.bytedance.msdk.api.v2.GMAdDislike
import com.bytedance.msdk.api.v2.GMDislikeCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.min

object NativeAdManager {
    val tag = "xxxNativeAdImpl"

    /**
     * Current ad; onAdLoaded replaces it on each successful load, and dismissAd destroys it and
     * sets it to null.
     */
    private var ad: GMNativeAd? = null
    /**
     * Rebuilt by every loadAd call and also destroyed by dismissAd.
     */
    private var loader: NativeAdLoader? = null
    /**
     * Run by showView once the ad view is in the container. It is cleared by dismissAd and passed
     * back into showNativeAd when a parked request is replayed.
     */
    private var callback: (() -> Unit)? = null
    /**
     * isClicked and isShown are reset on each show that builds a view and set by the ad listeners;
     * the detach listener reads them to decide what to report.
     */
    private var isClicked = false/* 是否点击 */
    private var isShown = false/* 是否广告展示 */
    /**
     * adFrom and ecpm are copied from the loaded ad's showEcpm. An ecpm of "0" or empty later
     * suppresses recordNativeAd.
     */
    private var adFrom = ""
    private var ecpm = ""
    /**
     * Both references are weak, so this process-wide object does not keep a finished activity or
     * its views alive; display paths go through isReady before touching them.
     */
    private var containerRef = WeakReference<FrameLayout>(null)
    private var activityRef = WeakReference<Activity>(null)
    /**
     * Height in dp applied to both the ad view and the container, converted to pixels by
     * ScreenUtil.px.
     */
    var heightDp = 365f
    /**
     * Becomes true when the current load ends, whether it succeeded or failed; while it is false,
     * showNativeAd parks the request instead of building a view.
     */
    private var loadedFlag = AtomicBoolean(false)
    /**
     * True only after a load delivered at least one ad; loadAd and dismissAd clear it.
     */
    private var reloadFlag = AtomicBoolean(false)
    /**
     * Set when showNativeAd arrives before the load has ended. onAdLoaded checks it to replay the
     * request.
     */
    private var waitingFlag = AtomicBoolean(false)
    /**
     * False at the start of every showNativeAd and after dismissAd; true once a request gets past
     * the checks and starts building a view.
     */
    private var shownFlag = AtomicBoolean(false)
    /**
     * Time of the last showNativeAd call made with loadNew true, used as the base of the 800 ms
     * minimum delay.
     */
    private var lastShowTime = 0L/* 上次显示时间戳 */
    /**
     * A single instance, so removing and re-adding it on the container never stacks duplicate
     * listeners.
     */
    private val attachStateListener = AttachStateListener()

    /**
     * Loading and showing are gated on the activity stored by preLoad, as judged by
     * ActivityUtils.isAlive.
     */
    fun isAdEnabled(): Boolean {
        return ActivityUtils.isAlive(activityRef.get())
    }

    /**
     * Additionally requires that the container last passed to showNativeAd is still reachable
     * through the weak reference.
     */
    fun isReady(): Boolean {
        return isAdEnabled() && containerRef.get() != null
    }

    /**
     *   广告预加载
     */
    fun preLoad(activity: Activity) {
        Log.e(tag, "preLoadNativeAd 原生广告")
        // If the given activity is not alive, the previous activity reference and any load already
        // running are left untouched.
        if (!ActivityUtils.isAlive(activity)) {
            return
        }
        this.activityRef = WeakReference(activity)
        loadAd()
    }

    /**
     *   广告加载
     */
    fun loadAd() {
        Log.d(tag, "loadAd 原生广告")
        // Both flags are reset before the enabled check, so even when loading is skipped, later
        // showNativeAd calls see "not loaded" and park.
        loadedFlag.set(false)
        reloadFlag.set(false)
        if (!isAdEnabled()) {
            return
        }
        // Destroys and replaces the previous loader.
        loader?.destroy()
        loader = NativeAdLoader(activityRef.get(), AdLoadListener())
        // 加载广告
        loader?.load(
            AdConfig.nativeAdId,
            1,
            1
        )
    }

    /**
     *   重新加载广告
     */
    fun reload() {
        // Reloading goes through dismissAd, which destroys the ad, forgets the container and
        // callback, and then calls loadAd.
        dismissAd()
    }

    /**
     *   展示广告
     */
    fun showNativeAd(layout: FrameLayout?, loadNew: Boolean = true, callback: (() -> Unit)?) {
        Log.d(tag, "showNativeAd")
        // Only a caller-initiated show restarts the 800 ms timer. The replay from onAdLoaded
        // passes false and takes the fixed-delay branch instead.
        if (loadNew) {
            lastShowTime = System.currentTimeMillis()
        }
        // Callback and flags are overwritten before any check, so a newer request replaces any
        // earlier parked one.
        this.callback = callback
        shownFlag.set(false)//标记为未处理数据
        waitingFlag.set(false)//标记为未等待
        if (!isAdEnabled()) {
            return
        }
        // The container is stored even when it is null; isReady then fails and the request is
        // dropped without being parked.
        this.containerRef = WeakReference(layout)
        if (!isReady()) {
            return
        }
        // The load is still running, or has not ended since the last loadAd. The request is
        // parked, and onAdLoaded replays it with the stored container and callback.
        if (!loadedFlag.get()) {
            Log.e(tag, "原生广告 正在加载广告，等待")
            // 正在加载广告，等待
            waitingFlag.set(true)
            return
        }
        waitingFlag.set(false)
        // This branch only runs when the last load ended without new ads (reloadFlag false) and
        // the kept ad was already shown. It starts another load and returns without parking, so
        // this call shows nothing.
        if (!reloadFlag.get() && ad?.isHasShown == true) {
            loadAd()
            return
        }
        // Impression and click are reported when this container leaves the window, by one listener
        // however often the container is shown.
        layout?.removeOnAttachStateChangeListener(attachStateListener)
        layout?.addOnAttachStateChangeListener(attachStateListener)
        shownFlag.set(true)
        isClicked = false
        isShown = false
        var adView: View? = null
        // Template ads are rendered by the SDK. Otherwise adImageMode selects the self-rendered
        // layout: modes 5 and 15 share the video layout, and any other unlisted mode leaves adView
        // null.
        if (ad?.isExpressAd == true) {
            /************************* 模板 *******************************/
            adView = createTemplateView()//模板
            Log.e(tag, "图片展示样式 模板")
        } else {
            if (ad?.adImageMode == 2) {
                /************************* 原生小图 *******************************/
                Log.e(tag, "图片展示样式 原生小图")
                adView = createSmallImageView()//原生小图
            } else if (ad?.adImageMode == 3) {
                /************************* 原生大图 *******************************/
                adView = createSingleImageView()//原生大图
            } else if (ad?.adImageMode == 4) {
                /************************* 原生组图 *******************************/
                adView = createThreeImageView()//原生组图
            } else if (ad?.adImageMode == 5) {
                adView = createLargeImageView()//原生视频
            } else if (ad?.adImageMode == 16) {
                /************************* 原生竖版图 *******************************/
                adView = createVerticalImageView()//原生垂直图
            } else if (ad?.adImageMode == 15) {
                /************************* 原生竖版视频 *******************************/
                adView = createLargeImageView()
            } else {
                Log.e(tag, "图片展示样式错误,adImageMode=" + ad?.adImageMode)
            }
        }
        // Each create method returns null when anything inside it throws, so a binding failure or
        // a missing ad ends here with only a log line.
        if (adView != null) {
            adView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtil.px(heightDp)
                )
            // Replay after waiting for the load: the view is posted on the container's handler
            // with a fixed 800 ms delay, provided the container is still reachable.
            if (!loadNew) {
                /*等待加载*/
                if (isReady()) {
                    containerRef.get()?.postDelayed(ShowViewTask(adView), 800)
                }
            } else {
                /*不等待加载*/
                val dur = System.currentTimeMillis() - lastShowTime
                Log.e(tag, "handleShowAdView 从缓存 dur=$dur")
                // dur is measured from lastShowTime, which this same call has just set, so it is
                // usually a few ms. The view is then delayed by the remainder: for example, dur 30
                // gives delay 770. For 0 <= dur < 800, abs and min leave that value unchanged.
                if (dur >= 800) {
                    showView(adView)
                } else {
                    val delay = abs(800 - dur)
                    if (isReady()) {
                        containerRef.get()?.postDelayed(DelayedShowTask(delay, adView), min(delay, 800))
                    }
                }
            }
        } else {
            Log.d(tag, "原生广告 showAd 失败 图片展示样式错误")
        }
    }

    /**
     * 绑定广告数据到视图
     */
    private fun bindAdViews(view: View, holder: BaseHolder, ad: GMNativeAd, viewBinder: GMViewBinder) {
        // 关闭按钮与dislike弹窗
        if (ad.hasDislike()) {
            // When the ad supports dislike, closeView must exist. Otherwise the !! throws, and the
            // calling create method's catch discards the whole view.
            val dislike = ad.getDislikeDialog(activityRef.get())
            holder.closeView!!.visibility = View.VISIBLE
            holder.closeView!!.setOnClickListener(DislikeClickListener(dislike))
        } else {
            if (holder.closeView != null) {
                holder.closeView!!.visibility = View.GONE
            }
        }

        // onBindAd
        onBindAd(ad, holder)
        // 自渲染广告监听
        ad.setNativeAdListener(adListener)

        // The root, source, title, description and icon views count as click areas; the when below
        // adds the holder subtype's image or media views.
        val clickViewList: MutableList<View?> = java.util.ArrayList()
        // 可点击的view
        clickViewList.add(view)
        clickViewList.add(holder.sourceView)
        clickViewList.add(holder.titleView)
        clickViewList.add(holder.descView)
        clickViewList.add(holder.iconView)


        // 图片素材
        when (holder) {
            is SingleImageHolder -> {
                // 原生大图
                clickViewList.add(holder.image)
            }

            is SmallImageHolder -> {
                // 原生小图
                clickViewList.add(holder.image)
            }

            is VerticalImageHolder -> {
                //原生竖版长图
                clickViewList.add(holder.image)
            }

            is MediaViewHolder -> {
                // 视频
                clickViewList.add(holder.mediaView)
            }

            is GroupImageHolder -> {
                // 原生组图
                clickViewList.add(holder.image1)
                clickViewList.add(holder.image2)
                clickViewList.add(holder.image3)
            }
        }

        // 创意按钮区域
        val creativeViewList: MutableList<View?> = java.util.ArrayList()
        // The call-to-action button is registered separately, as the creative area rather than a
        // plain click area.
        creativeViewList.add(holder.ctaButton)
        // The cast throws if the inflated root is not a ViewGroup, and the caller's catch then
        // returns null.
        ad.registerView(
            view as ViewGroup,
            clickViewList,
            creativeViewList, viewBinder
        )

        // 数据部分
        holder.titleView!!.text = ad.title
        holder.descView!!.text = ad.description
        // An empty source falls back to a fixed default label.
        holder.sourceView!!.text =
            if (TextUtils.isEmpty(ad.source)) "广告来源" else ad.source
        // 加载icon
        val icon = ad.iconUrl
        // The icon is loaded by Glide against the stored activity; a null URL leaves the icon view
        // as inflated.
        if (icon != null) {
            Glide.with(activityRef.get()!!)
                .load(icon)
                .into(holder.iconView!!)
        }

        // 根据交互类型设置按钮
        when (ad.interactionType) {
            // 打开网页
            2, 3 -> {
                // Types 2, 3 and 4 use the ad's action text, falling back to a per-type default
                // when it is empty. Type 5 always gets a fixed label, and every other type hides
                // the button.
                holder.ctaButton!!.visibility = View.VISIBLE
                holder.ctaButton!!.text =
                    if (TextUtils.isEmpty(ad.actionText)) "查看详情" else ad.actionText
            }
            // 下载
            4 -> {
                holder.ctaButton!!.visibility = View.VISIBLE
                holder.ctaButton!!.text =
                    if (TextUtils.isEmpty(ad.actionText)) "立即下载" else ad.actionText
            }
            // 拨打电话
            5 -> {
                holder.ctaButton!!.visibility = View.VISIBLE
                holder.ctaButton!!.text = "立即拨打"
            }

            else -> {
                holder.ctaButton!!.visibility = View.GONE
            }
        }
    }

    /**
     * onBindAd
     */
    private fun onBindAd(ad: GMNativeAd, holder: BaseHolder) {
    }

    /**
     * 原生广告状态回调
     */
    private val adListener: GMNativeAdListener = object : GMNativeAdListener {
        // These flags feed the report made by AttachStateListener when the container leaves the
        // window.
        override fun onAdShow() {
            isShown = true
            Log.d(tag, "onAdShow")
            Log.d(tag, "广告展示")
        }

        override fun onAdClick() {
            isClicked = true
            Log.d(tag, "onAdClick")
            Log.d(tag, "自渲染广告被点击")
        }
    }

    // 为原生视频广告自渲染与原生视频组合绑定逻辑
    private class MediaViewHolder : BaseHolder() {
        var mediaView // 视频
                : FrameLayout? = null
    }

    // 为原生竖版长图广告自渲染与原生竖版长图组合绑定逻辑
    private class VerticalImageHolder : BaseHolder() {
        var image // 图片
                : ImageView? = null
    }

    // 为原生小图广告自渲染与原生小图组合绑定逻辑
    private class SmallImageHolder : BaseHolder() {
        var image // 图片
                : ImageView? = null
    }

    // 为原生大图广告自渲染与原生大图组合绑定逻辑
    private class SingleImageHolder : BaseHolder() {
        var image // 图片
                : ImageView? = null
    }

    // 为原生组图广告自渲染与原生组图组合绑定逻辑
    private class GroupImageHolder : BaseHolder() {
        var image1 // 图片
                : ImageView? = null
        var image2 // 图片
                : ImageView? = null
        var image3 // 图片
                : ImageView? = null
    }

    // 模板广告容器
    private class TemplateHolder {
        /**
         * Holds the frame that ExpressAdListener fills with the SDK-rendered view after rendering
         * succeeds.
         */
        var container: FrameLayout? = null
    }

    // 自渲染广告公共视图
    private open class BaseHolder {
        /**
         * Views shared by every self-rendered layout; each create method fills them from its
         * inflated view, and bindAdViews reads them.
         */
        var sourceView //广告来源
                : TextView? = null
        var descView //广告描述
                : TextView? = null
        var titleView //广告标题
                : TextView? = null
        var iconView //广告标志
                : ImageView? = null
        var closeView //广告关闭按钮
                : ImageView? = null
        var ctaButton //广告点击引导按钮
                : Button? = null

        /**
         * setBinder and setLogoLayout have empty bodies, so the binder reaches the SDK only
         * through registerView.
         */
        fun setBinder(mViewBinder: GMViewBinder?) {
        }

        fun setLogoLayout(view: RelativeLayout?) {
        }
    }

    /**
     * 原生视频
     */
    private fun createLargeImageView(): View? {
        var view: View? = null
        try {
            // Inflated with the container only for layout parameters and not attached; showView
            // adds it later.
            view = LayoutInflater.from(activityRef.get())
                .inflate(
                    R.layout.gm_native_ad_large_image,
                    containerRef.get(), false
                )
            val h = MediaViewHolder()
            h.titleView = view.findViewById<View>(R.id.tv_listitem_ad_title) as TextView
            h.descView = view.findViewById<View>(R.id.tv_listitem_ad_desc) as TextView
            h.sourceView = view.findViewById<View>(R.id.tv_listitem_ad_source) as TextView
            h.mediaView = view.findViewById<View>(R.id.iv_listitem_video) as FrameLayout
            h.iconView = view.findViewById<View>(R.id.iv_listitem_icon) as ImageView
            h.closeView = view.findViewById<View>(R.id.iv_listitem_close) as ImageView
            h.ctaButton = view.findViewById<View>(R.id.btn_listitem_creative) as Button
            h.setLogoLayout(view.findViewById<RelativeLayout>(R.id.gm_logo_layout))

            // The binder repeats the view ids looked up above, so the SDK maps each asset onto the
            // same views the holder references.
            val viewBinder = GMViewBinder.Builder(R.layout.gm_native_ad_large_image)
                .titleId(R.id.tv_listitem_ad_title)
                .sourceId(R.id.tv_listitem_ad_source)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mediaViewIdId(R.id.iv_listitem_video)
                .callToActionId(R.id.btn_listitem_creative)
                .logoLayoutId(R.id.gm_logo_layout)
                .iconImageId(R.id.iv_listitem_icon)
                .build()
            h.setBinder(viewBinder)
            // Video events are only logged; the listener must be set before bindAdViews registers
            // the view.
            ad!!.setVideoListener(VideoListener())
            bindAdViews(view, h, ad!!, viewBinder)
        } catch (e: Exception) {
            // Any failure, including a null ad or a view missing from the layout, yields null, so
            // showNativeAd logs and shows nothing.
            e.printStackTrace()
            view = null
        }
        return view
    }

    /**
     * 原生模板
     */
    private fun createTemplateView(): View? {
        var view: View? = null
        try {
            // Inflated with the application context rather than the stored activity.
            view = LayoutInflater.from(AppActivityManager.INSTANCE.appContext)
                .inflate(
                    R.layout.splash_ad_express_layout,
                    containerRef.get(), false
                )

            val holder = TemplateHolder()
            // The holder is stored as the view's tag and handed to ExpressAdListener. Until
            // onRenderSuccess runs, the returned view contains only the empty frame.
            holder.container =
                view.findViewById<View>(R.id.fl_splash_content) as FrameLayout
            view.setTag(holder)

            // 设置Dislike回调
            if (ad?.hasDislike() == true) {
                ad?.setDislikeCallback(activityRef.get()!!, AdDislikeCallback())
            }

            // Listeners are set before render() so the render, show and click callbacks reach this
            // holder and the shared flags.
            ad?.setNativeAdListener(ExpressAdListener(holder))// 设置广告回调
            ad?.setVideoListener(TemplateVideoListener())
            ad!!.render()// 调用render()方法进行渲染
        } catch (e: Exception) {
            e.printStackTrace()
            view = null
        }
        return view
    }

    /**
     * 原生垂直大图
     */
    private fun createVerticalImageView(): View? {
        var view: View? = null
        try {
            view = LayoutInflater.from(AppActivityManager.INSTANCE.appContext)
                .inflate(
                    R.layout.gm_native_ad_vertical_image_demo,
                    containerRef.get(), false
                )
            val h = VerticalImageHolder()
            h.titleView = view.findViewById<View>(R.id.tv_listitem_ad_title) as TextView
            h.sourceView = view.findViewById<View>(R.id.tv_listitem_ad_source) as TextView
            h.descView = view.findViewById<View>(R.id.tv_listitem_ad_desc) as TextView
            h.image = view.findViewById(R.id.iv_listitem_image)
            h.iconView = view.findViewById<View>(R.id.iv_listitem_icon) as ImageView
            h.closeView = view.findViewById<View>(R.id.iv_listitem_close) as ImageView
            h.ctaButton = view.findViewById<View>(R.id.btn_listitem_creative) as Button
            h.setLogoLayout(view.findViewById<RelativeLayout>(R.id.gm_logo_layout))

            // 通过视图绑定器绑定数据源进行填充数据

            val viewBinder = GMViewBinder.Builder(R.layout.gm_native_ad_vertical_image_demo)
                .titleId(R.id.tv_listitem_ad_title)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mainImageId(R.id.iv_listitem_image)
                .iconImageId(R.id.iv_listitem_icon)
                .callToActionId(R.id.btn_listitem_creative)
                .sourceId(R.id.tv_listitem_ad_source)
                .logoLayoutId(R.id.gm_logo_layout)
                .build()

            h.setBinder(viewBinder)
            bindAdViews(view, h, ad!!, viewBinder)
            // The main image is loaded after binding; without an image URL the ImageView stays as
            // inflated.
            if (ad?.imageUrl != null) {
                Glide.with(activityRef.get()!!)
                    .load(ad!!.imageUrl)
                    .into(h.image!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            view = null
        }
        return view
    }

    /**
     * 原生组图
     */
    private fun createThreeImageView(): View? {
        var view: View? = null
        try {
            view = LayoutInflater.from(activityRef.get())
                .inflate(
                    R.layout.gm_native_ad_group_image,
                    containerRef.get(), false
                )
            val h = GroupImageHolder()
            h.titleView = view.findViewById<View>(R.id.tv_listitem_ad_title) as TextView
            h.sourceView = view.findViewById<View>(R.id.tv_listitem_ad_source) as TextView
            h.descView = view.findViewById<View>(R.id.tv_listitem_ad_desc) as TextView
            h.image1 = view.findViewById<View>(R.id.iv_listitem_image1) as ImageView
            h.image2 = view.findViewById<View>(R.id.iv_listitem_image2) as ImageView
            h.image3 = view.findViewById<View>(R.id.iv_listitem_image3) as ImageView
            h.iconView = view.findViewById<View>(R.id.iv_listitem_icon) as ImageView
            h.closeView = view.findViewById<View>(R.id.iv_listitem_close) as ImageView
            h.ctaButton = view.findViewById<View>(R.id.btn_listitem_creative) as Button
            h.setLogoLayout(view.findViewById<RelativeLayout>(R.id.gm_logo_layout))

            // The group layout uses TTViewBinder, and its first group image id also serves as the
            // main image id.
            val viewBinder = TTViewBinder.Builder(R.layout.gm_native_ad_group_image)
                .titleId(R.id.tv_listitem_ad_title)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .sourceId(R.id.tv_listitem_ad_source)
                .mainImageId(R.id.iv_listitem_image1)
                .groupImage1Id(R.id.iv_listitem_image1)
                .groupImage2Id(R.id.iv_listitem_image2)
                .groupImage3Id(R.id.iv_listitem_image3)
                .logoLayoutId(R.id.gm_logo_layout)
                .callToActionId(R.id.btn_listitem_creative)
                .iconImageId(R.id.iv_listitem_icon)
                .build()

            h.setBinder(viewBinder)
            bindAdViews(view, h, ad!!, viewBinder)
            // Images load only when the list has at least three entries; with two URLs, for
            // example, all three views stay unloaded. A null entry skips just its own view.
            if (ad?.imageList != null && ad?.imageList!!.size >= 3) {
                val url1 = ad?.imageList!![0]
                val url2 = ad?.imageList!![1]
                val url3 = ad?.imageList!![2]
                if (url1 != null) {
                    Glide.with(activityRef.get()!!)
                        .load(url1)
                        .into(h.image1!!)
                }
                if (url2 != null) {
                    Glide.with(activityRef.get()!!)
                        .load(url2)
                        .into(h.image2!!)
                }
                if (url3 != null) {
                    Glide.with(activityRef.get()!!)
                        .load(url3)
                        .into(h.image3!!)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            view = null
        }
        return view
    }

    /**
     * 原生小图
     */
    private fun createSmallImageView(): View? {
        var view: View? = null
        try {
            // Here the activity is asserted non-null, so a cleared activity throws and is caught
            // below, yielding null.
            view = LayoutInflater.from(activityRef.get()!!)
                .inflate(
                    R.layout.gm_native_ad_small_image,
                    containerRef.get(), false
                )
            val h = SmallImageHolder()
            h.titleView = view.findViewById<View>(R.id.tv_listitem_ad_title) as TextView
            h.sourceView = view.findViewById<View>(R.id.tv_listitem_ad_source) as TextView
            h.descView = view.findViewById<View>(R.id.tv_listitem_ad_desc) as TextView
            h.image = view.findViewById<View>(R.id.iv_listitem_image) as ImageView
            h.iconView = view.findViewById<View>(R.id.iv_listitem_icon) as ImageView
            h.closeView = view.findViewById<View>(R.id.iv_listitem_close) as ImageView
            h.ctaButton = view.findViewById<View>(R.id.btn_listitem_creative) as Button
            val viewBinder = GMViewBinder.Builder(R.layout.gm_native_ad_small_image)
                .titleId(R.id.tv_listitem_ad_title)
                .sourceId(R.id.tv_listitem_ad_source)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mainImageId(R.id.iv_listitem_image)
                .logoLayoutId(R.id.gm_logo_layout)
                .callToActionId(R.id.btn_listitem_creative)
                .iconImageId(R.id.iv_listitem_icon)
                .build()

            h.setBinder(viewBinder)
            bindAdViews(view, h, ad!!, viewBinder)
            if (ad!!.imageUrl != null) {
                Glide.with(activityRef.get()!!)
                    .load(ad!!.imageUrl)
                    .into(h.image!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            view = null
        }
        return view
    }

    /**
     * 原生大图
     */
    private fun createSingleImageView(): View? {
        var view: View? = null
        try {
            view = LayoutInflater.from(activityRef.get())
                .inflate(
                    R.layout.gm_native_ad_single_image,
                    containerRef.get(), false
                )
            val h = SingleImageHolder()
            h.titleView = view.findViewById<View>(R.id.tv_listitem_ad_title) as TextView
            h.descView = view.findViewById<View>(R.id.tv_listitem_ad_desc) as TextView
            h.sourceView = view.findViewById<View>(R.id.tv_listitem_ad_source) as TextView
            h.image = view.findViewById<View>(R.id.iv_listitem_image) as ImageView
            h.iconView = view.findViewById<View>(R.id.iv_listitem_icon) as ImageView
            h.closeView = view.findViewById<View>(R.id.iv_listitem_close) as ImageView
            h.ctaButton = view.findViewById<View>(R.id.btn_listitem_creative) as Button
            h.setLogoLayout(view.findViewById<RelativeLayout>(R.id.gm_logo_layout))

            val viewBinder = GMViewBinder.Builder(R.layout.gm_native_ad_single_image)
                .titleId(R.id.tv_listitem_ad_title)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .sourceId(R.id.tv_listitem_ad_source)
                .mainImageId(R.id.iv_listitem_image)
                .callToActionId(R.id.btn_listitem_creative)
                .logoLayoutId(R.id.gm_logo_layout)
                .iconImageId(R.id.iv_listitem_icon)
                .build()

            h.setBinder(viewBinder)
            bindAdViews(view, h, ad!!, viewBinder)
            if (ad!!.imageUrl != null) {
                Glide.with(activityRef.get()!!)
                    .load(ad!!.imageUrl)
                    .into(h.image!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            view = null
        }
        return view
    }

    /**
     * Tears down the ad, loader, container and callback, then immediately starts a new load.
     * Because waitingFlag is cleared, that load is not shown until showNativeAd is called again.
     */
    fun dismissAd() {
        Log.d(tag, "原生广告 dismissAd")
        callback = null
        ad?.destroy()
        ad = null
        containerRef = WeakReference(null)
        loader?.destroy()
        loadedFlag.set(false)
        reloadFlag.set(false)
        waitingFlag.set(false)
        shownFlag.set(false)
        loadAd()
    }

    /**
     * Video events of template ads, logged only.
     */
    private class TemplateVideoListener : GMVideoListener {
        override fun onVideoStart() {
            Log.d(tag, "模板广告视频开始播放")
            Log.d(tag, "onVideoStart")
        }

        override fun onVideoPause() {
            Log.d(tag, "模板广告视频暂停")
            Log.d(tag, "onVideoPause")
        }

        override fun onVideoResume() {
            Log.d(tag, "模板广告视频继续播放")
            Log.d(tag, "onVideoResume")
        }

        override fun onVideoCompleted() {
            Log.d(tag, "模板播放完成")
            Log.d(tag, "onVideoCompleted")
        }

        override fun onVideoError(adError: AdError) {
            Log.d(tag, "模板广告视频播放出错")
            Log.d(tag, "onVideoError")
        }
    }

    /**
     * Receives template ad events. Show and click set the same flags as adListener, and render
     * success moves the SDK's express view into the holder's frame.
     */
    private class ExpressAdListener(val holder: TemplateHolder) : GMNativeExpressAdListener {

        override fun onAdShow() {
            isShown = true
            Log.d(tag, "onAdShow")
        }

        override fun onAdClick() {
            isClicked = true
            Log.d(tag, "onAdClick")
        }

        /**
         * 模板广告渲染成功回调
         * 成功后将view通过addView添加到传入的container中，通过getExpressView方法获取模板view
         * @param width 推荐展示宽度
         * @param height 推荐展示高度
         */
        override fun onRenderSuccess(width: Float, height: Float) {
            Log.d(tag, "onRenderSuccess")
            Log.d(tag, "模板广告渲染成功:width=$width,height=$height")
            if (holder.container != null) {
                val expressView = ad?.expressView
                // Defaults to full width and content height. When the SDK reports a concrete size,
                // the height is scaled to the screen width: 600x300 on a 1080 px wide screen gives
                // 1080x540.
                var w: Int = ViewGroup.LayoutParams.MATCH_PARENT
                var h: Int = ViewGroup.LayoutParams.WRAP_CONTENT
                // 非自适应宽高时按屏幕宽度等比计算高度
                if (!(width == ViewGroup.LayoutParams.MATCH_PARENT.toFloat() && height == ViewGroup.LayoutParams.WRAP_CONTENT.toFloat())) {
                    w = ScreenUtil.screenWidth()
                    h = (w * height / width).toInt()
                }
                if (expressView != null) {
                    // The view is detached from any previous parent first, because addView throws
                    // for a child that already has one.
                    ScreenUtil.removeFromParent(expressView)

                    // 设置动态视图宽高
                    val mBannerLayoutParams =
                        FrameLayout.LayoutParams(w, h)
                    holder.container!!.removeAllViews()
                    // 放入view到container
                    holder.container!!.addView(expressView, mBannerLayoutParams)
                }
            }
        }

        /**
         * 模板广告渲染失败回调
         * @param view 出错的view
         * @param msg 错误信息
         * @param code 错误码
         */
        override fun onRenderFail(view: View, msg: String, code: Int) {
            Log.d(tag, "模板广告渲染失败code=" + code + ",msg=" + msg)
        }
    }

    /**
     * Dislike handling for template ads: choosing a reason clears the container through
     * removeViews, while cancel only logs.
     */
    private class AdDislikeCallback : GMDislikeCallback {
        override fun onShow() {
        }

        override fun onSelected(position: Int, value: String?) {
            removeViews()
        }

        override fun onCancel() {
            Log.d(tag, "dislike 点击了取消")
        }

        override fun onRefuse() {
        }
    }

    /**
     * Opens the dislike dialog from the close button of self-rendered layouts and attaches the
     * callback after showDislikeDialog returns.
     */
    private class DislikeClickListener(val dislike: GMAdDislike?) :
        View.OnClickListener {
        override fun onClick(view: View) {
            dislike!!.showDislikeDialog()
            dislike.setDislikeCallback(DislikeCallback())
        }

        private class DislikeCallback : GMDislikeCallback {
            override fun onShow() {
            }

            override fun onSelected(position: Int, value: String?) {
                Log.d(tag, "点击 $value")
                // 用户选择不喜欢原因后，移除广告展示
                removeViews()
            }

            override fun onCancel() {
                Log.d(tag, "dislike 点击了取消")
            }

            override fun onRefuse() {
            }
        }
    }

    /**
     * Clears the container only while both activity and container are reachable; the ad object,
     * flags and callback are kept.
     */
    private fun removeViews() {
        if (!isReady()) {
            return
        }
        // 移除广告展示
        containerRef.get()?.removeAllViews()
    }

    /**
     * Every display path ends here: the container is emptied, resized to heightDp, given the ad
     * view, and then the callback runs. A dead activity or lost container drops both the view and
     * the callback.
     */
    private fun showView(v: View?) {
        if (!isReady()) {
            return
        }
        if (containerRef.get() != null) {
            Log.d(tag, "原生广告 showAd 成功")
            containerRef.get()?.removeAllViews()
            containerRef.get()?.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.px(heightDp)
            )
            /*addView*/
            containerRef.get()?.addView(v)
            callback?.invoke()//展示广告
        }
    }

    /**
     * Video events of the self-rendered video layout, logged only.
     */
    private class VideoListener : GMVideoListener {

        override fun onVideoCompleted() {
            Log.d(tag, "广告播放完成")
            Log.d(tag, "onVideoCompleted")
        }

        override fun onVideoError(adError: AdError) {
            Log.d(tag, "广告视频播放出错")
            Log.d(tag, "onVideoError")
        }

        override fun onVideoStart() {
            Log.d(tag, "广告视频开始播放")
            Log.d(tag, "onVideoStart")
        }

        override fun onVideoPause() {
            Log.d(tag, "广告视频暂停")
            Log.d(tag, "onVideoPause")
        }

        override fun onVideoResume() {
            Log.d(tag, "广告视频继续播放")
            Log.d(tag, "onVideoResume")
        }
    }

    /**
     * Both outcomes set loadedFlag, so later show requests stop parking. Only a non-empty result
     * replaces ad and sets reloadFlag.
     */
    private class AdLoadListener : GMNativeAdLoadCallback {

        override fun onAdLoaded(ads: List<GMNativeAd>) {
            loadedFlag.set(true)
            // An empty list counts as finished but keeps the previous ad and does not replay a
            // parked request.
            if (ads.isEmpty()) {
                Log.d(tag, "on FeedAdLoaded: ad is null!")
                Log.d(tag, "原生广告 加载失败！")
                return
            }
            // Only the first ad of the batch is used; the previous ad is destroyed.
            ad?.destroy()
            ad = ads[0]
            reloadFlag.set(true)
            // Missing ecpm data becomes "0" and a missing source becomes empty.
            ecpm = ad?.showEcpm?.preEcpm ?: "0"
            adFrom = ad?.showEcpm?.adNetworkPlatformName ?: ""
            Log.d(tag, "原生广告 mPerEcpm=$ecpm")
            // Replays a parked request with loadNew false, so it uses the fixed 800 ms post rather
            // than the lastShowTime check.
            if (waitingFlag.get() && isReady()) {
                showNativeAd(containerRef.get(), false, callback)
            }
        }

        /**
         * A failure releases future callers but does not replay the parked request. waitingFlag
         * stays set, so a later successful load would still replay it.
         */
        override fun onAdLoadedFail(adError: AdError) {
            // 加载失败
            loadedFlag.set(true)
            Log.d(tag, "原生广告 加载失败！")
            Log.e(tag, "load feed ad error : ${adError.code}, ${adError.message}")
        }
    }

    private class AttachStateListener : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
            Log.e(tag, "onViewAttachedToWindow")
        }

        /**
         * Acts only if the SDK signalled an impression. The parsed ecpm goes to CocosResultDialog,
         * debug builds also show it through Logger, and recordNativeAd receives it unless ecpm is
         * empty or "0". isShown is not cleared here, so another detach of the same container
         * reports again until showNativeAd resets it.
         */
        override fun onViewDetachedFromWindow(v: View) {
            Log.e(tag, "onViewDetachedFromWindow")
            if (isShown) {
                CocosResultDialog.updateEcpm(EcpmReporter.INSTANCE.parseEcpm(ecpm))
                Log.i("xxx", "NativeAd ecpm=${ecpm},isClick=${isClicked},adFrom+${adFrom}")
                if (ConfigUtil.isDebug) {
                    Logger.show(AppActivityManager.INSTANCE.appContext, "NativeAd ecpm=${ecpm},isClick=${isClicked},adFrom+${adFrom}")
                }
                if (ecpm.isNotEmpty() && ecpm != "0") {
                    EcpmReporter.INSTANCE.recordNativeAd(ecpm, isClicked, adFrom)
                }
            }
        }
    }

    /**
     * 加载完成后展示广告视图
     */
    private class ShowViewTask(private val view: View?) : Runnable {
        /**
         * Runs after the 800 ms post; showView rechecks readiness because the activity or
         * container may be gone by then.
         */
        override fun run() {
            Log.e(tag, "handleShowAdView 从加载")
            showView(view)
        }
    }

    /**
     * 延迟展示缓存的广告视图
     */
    private class DelayedShowTask(private val delay: Long, private val view: View?) : Runnable {
        /**
         * delay is only logged; the actual post delay was min(delay, 800).
         */
        override fun run() {
            Log.e(tag, "handleShowAdView  从缓存 delay=$delay")
            showView(view)
        }
    }
}
