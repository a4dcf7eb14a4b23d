/*
 * Fills a search-result row from a VideoBean: cover image, name, a type line, an actor line, a
 * label showing the tag or the score, and a click handler on the whole row. setVideo or
 * invalidateAll sets dirtyFlags bits and requests a rebind. executeBindings takes and clears the
 * bits, reads all bean properties in one step and then writes every view. One VideoClickListener
 * instance is kept and pointed at each new bean, so a recycled row sends clicks to the bean it
 * currently shows.
 */
package com.brinevo.orangevideo.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinevo.orangevideo.BR;
import com.brinevo.orangevideo.R;
import com.brinevo.orangevideo.bean.response.VideoBean;
import com.brinevo.orangevideo.utils.binding.BindingAdapters;

public class ItemSearchVideoBindingImpl extends ItemSearchVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView scoreText;
    @NonNull
    private final android.widget.TextView typeText;
    @NonNull
    private final android.widget.TextView actorText;
    /**
     * Created on the first non-null bean and reused after that, so later rebinds do not allocate a
     * new listener.
     */
    private ItemSearchVideoBindingImpl.VideoClickListener clickListener;

    /**
     * 0x1 marks a new bean and 0x2 a full invalidation. Inside executeBindings the local copy also
     * gets 0x4 or 0x8 to record which side of the tag check was taken.
     */
    private long dirtyFlags = -1;
    public ItemSearchVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root layout, the thumbnail and name passed to the superclass, and the
        // score, type and actor texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSearchVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.thumbImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scoreText = (android.widget.TextView) bindings[3];
        this.scoreText.setTag(null);
        this.typeText = (android.widget.TextView) bindings[4];
        this.typeText.setTag(null);
        this.actorText = (android.widget.TextView) bindings[5];
        this.actorText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false.
        if (BR.video == variableId) {
            setVideo((VideoBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVideo(@Nullable VideoBean Video) {
        this.video = Video;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.video);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setVideo during this pass sets its
        // bit again and gets another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VideoBean video = this.video;
        java.lang.String videoCoverImg = null;
        java.lang.String videoVideoName = null;
        java.lang.String typeTextAndroidStringStringSeparatorStringFormatVideoChi = null;
        java.lang.String actorTextAndroidStringStringSeparatorVideoActor = null;
        java.lang.String videoVideoTag = null;
        boolean videoTagLengthJavaLangStringLength0 = false;
        ItemSearchVideoBindingImpl.VideoClickListener videoClickListenerObject = null;

        if ((dirtyFlags & 0x3L) != 0) {
                java.lang.String videoYearTypeCh = null;
                java.lang.String videoTypeCh = null;
                java.lang.String videoChildTypeCh = null;
                java.lang.String videoActor = null;

                if (video != null) {
                    videoYearTypeCh = video.getYearTypeCh();
                    videoCoverImg = video.getCoverImg();
                    videoVideoName = video.getVideoName();
                    videoTypeCh = video.getTypeCh();
                    // Reached only for a non-null bean. For a null bean this variable stays null,
                    // and the setOnClickListener call below then removes any earlier handler.
                    videoClickListenerObject = (((clickListener == null) ? (clickListener = new ItemSearchVideoBindingImpl.VideoClickListener()) : clickListener).withVideo(video));
                    videoChildTypeCh = video.getChildTypeCh();
                    videoVideoTag = video.getVideoTag();
                    videoActor = video.getActor();
                }


                // The type line joins three fields with slashes. For example, yearTypeCh "a",
                // typeCh "b" and childTypeCh "c" give "a/b/c".
                java.lang.String stringFormatVideoYearTypeChJava = videoYearTypeCh + "/";
                // TextUtils.isEmpty treats both null and "" as empty, so a missing tag also falls
                // back to the score.
                videoTagLengthJavaLangStringLength0 = TextUtils.isEmpty(videoVideoTag);
                // The actor name is passed as the format argument of the R.string.actor resource,
                // using the text view's resources.
                actorTextAndroidStringStringSeparatorVideoActor = this.actorText.getResources().getString(R.string.actor, videoActor);
            if((dirtyFlags & 0x3L) != 0) {
                if(videoTagLengthJavaLangStringLength0) {
                        // 0x8 selects the score branch, and 0x4 is set instead when the tag has
                        // text.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                typeTextAndroidStringStringSeparatorStringFormatVideoChi = stringFormatVideoYearTypeChJava + videoTypeCh + "/" + videoChildTypeCh;
        }
        // the score is only read when the tag is empty
        java.lang.String videoScore = ((dirtyFlags & 0x8L) != 0 && video != null) ? video.getScore() : null;
        if((dirtyFlags & 0x3L) != 0) {
            // Example: a tag of "" sets 0x8, so the label shows getScore(). A tag of "x" sets 0x4,
            // and the label shows "x".
            videoVideoTag = ((videoTagLengthJavaLangStringLength0) ? videoScore : videoVideoTag);
        }
        else {
            videoVideoTag = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.loadImage(this.thumbImage, videoCoverImg);
            // With no bean the listener is null, which leaves the row with no click handler.
            this.rootLayout.setOnClickListener(videoClickListenerObject);
            BindingAdapters.setText(this.scoreText, videoVideoTag);
            BindingAdapters.setText(this.typeText, typeTextAndroidStringStringSeparatorStringFormatVideoChi);
            BindingAdapters.setText(this.actorText, actorTextAndroidStringStringSeparatorVideoActor);
            BindingAdapters.setText(this.nameText, videoVideoName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so field changes never cause a rebind.
        return false;
    }

    public static class VideoClickListener implements android.view.View.OnClickListener{
        private VideoBean value;
        public ItemSearchVideoBindingImpl.VideoClickListener withVideo(VideoBean value) {
            this.value = value;
            // Returning null lets the caller pass the result straight to setOnClickListener, which
            // clears the handler for a null bean.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to the bean that withVideo set most recently.
            this.value.onItemClick(arg0);
        }
    }
}
