/*
 * Binds the music-play screen's views to a ToolMusicPlayViewModel and a ProxyClick handler. The
 * constructor maps the inflated layout into a 17-slot array and keeps the views that have
 * bindings. It wraps six click sources in unnamed.ClickCallback and marks everything dirty.
 * Setters and LiveData change notices set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits, re-reads only the LiveData whose bits are
 * set, and writes their values into text views and the seek bar. Clicks come back through
 * _internalCallbackOnClick, which forwards them to whichever ProxyClick is set at that moment.
 */
package com.garrilix.qwcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ToolFragmentMusicPlayBindingImpl extends ToolFragmentMusicPlayBinding implements unnamed.ClickCallback.Listener {

    /**
     * Null because this layout includes no other layouts, so mapBindings creates no nested
     * bindings here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no binding expressions; they take slots 12 to 16, after the
        // tagged views in slots 0 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.qwcd.R.id.flTranslucent, 12);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.iconBgIv, 13);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.iconIv, 14);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.musicBarLay, 15);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.musicScheduleLay, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView7 shows viewModel.currentTime and mboundView9 shows viewModel.totalTime; neither
     * view has a field in the parent class.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback6;
    /**
     * Each callback carries the id that _internalCallbackOnClick switches on, and the number in
     * the field name equals that id.
     */
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ToolFragmentMusicPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 17-slot array, with tagged views at indexes 0 to 11
        // and the sViewsWithIds entries at 12 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMusicPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData this binding can observe at once, matching localFieldId 0 to
        // 4 in onFieldChange and the registration slots used in executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared only on views that come from the tagged slots 0 to 11; the id-only
        // views in slots 12 to 16 keep theirs.
        this.previousIcon.setTag(null);
        this.playControls.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.progressSeekBar.setTag(null);
        this.modeIcon.setTag(null);
        this.nextIcon.setTag(null);
        this.favoriteIcon.setTag(null);
        this.bottomControls.setTag(null);
        this.currentTimeText.setTag(null);
        this.totalTimeText.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view can
        // return this instance.
        setRootTag(root);
        // listeners
        mCallback6 = new unnamed.ClickCallback(this, 6);
        mCallback4 = new unnamed.ClickCallback(this, 4);
        mCallback1 = new unnamed.ClickCallback(this, 1);
        mCallback5 = new unnamed.ClickCallback(this, 5);
        mCallback3 = new unnamed.ClickCallback(this, 3);
        mCallback2 = new unnamed.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x80 is part of every mask tested in
                // executeBindings, so this one bit reruns every branch, including the listener
                // attachment that no other bit triggers.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, even 0x40, which no branch of executeBindings reads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout has no variable for; a value of the wrong type fails
        // on the cast instead.
        boolean variableSet = true;
        if (com.garrilix.qwcd.IntConstants.VIEW_MODEL == variableId) {
            setViewModel((com.garrilix.cdwtn.viewmodel.ToolMusicPlayViewModel) variable);
        }
        else if (com.garrilix.qwcd.IntConstants.CLICK == variableId) {
            setProxyClick((com.garrilix.cdwtn.ui.fragment.ToolMusicPlayFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.cdwtn.viewmodel.ToolMusicPlayViewModel ViewModel) {
        // The field is written before the bit is set, so the rebind reads the new view model. Bit
        // 0x20 is in all five LiveData masks (0xa1, 0xa2, 0xa4, 0xa8, 0xb0). A new view model
        // therefore re-reads and re-registers every LiveData, but it does not reattach the click
        // listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.garrilix.qwcd.IntConstants.VIEW_MODEL);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.cdwtn.ui.fragment.ToolMusicPlayFragment.ProxyClick ProxyClick) {
        // Bit 0x40 is in none of the masks executeBindings tests, so this rebind changes no view.
        // The new handler still takes effect, because _internalCallbackOnClick reads mProxyClick
        // at click time.
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.garrilix.qwcd.IntConstants.CLICK);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData was registered under in executeBindings, and
        // returning true asks for a rebind. Slot 1 is registered with currentTime and slot 3 with
        // totalTime, so onChangeSubtitleData and onChangeAlbumData receive those.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitleData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeArtistData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeAlbumData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeProgressData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleData(androidx.lifecycle.MutableLiveData<java.lang.String> TitleData, int fieldId) {
        // Only a whole-value change (IntConstants.ALL) marks the bit. Any other field id returns
        // false, so no rebind is requested.
        if (fieldId == com.garrilix.qwcd.IntConstants.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleData(androidx.lifecycle.MutableLiveData<java.lang.String> SubtitleData, int fieldId) {
        if (fieldId == com.garrilix.qwcd.IntConstants.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArtistData(androidx.lifecycle.MutableLiveData<java.lang.String> ArtistData, int fieldId) {
        if (fieldId == com.garrilix.qwcd.IntConstants.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlbumData(androidx.lifecycle.MutableLiveData<java.lang.String> AlbumData, int fieldId) {
        if (fieldId == com.garrilix.qwcd.IntConstants.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 appears only in mask 0xb0, so a progress change re-reads progress and sets the seek
     * bar without touching any text view.
     */
    private boolean onChangeProgressData(androidx.lifecycle.MutableLiveData<java.lang.Integer> ProgressData, int fieldId) {
        if (fieldId == com.garrilix.qwcd.IntConstants.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and cleared under the same lock the setters use. A change arriving
        // during this pass sets fresh bits and is handled by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelArtistGetValue = null;
        java.lang.String viewModelCurrentTimeGetValue = null;
        java.lang.String viewModelTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgress = null;
        int viewModelProgressGetValue = 0;
        java.lang.String viewModelTotalTimeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTotalTime = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelArtist = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCurrentTime = null;
        com.garrilix.cdwtn.viewmodel.ToolMusicPlayViewModel viewModel = mViewModel;
        java.lang.Integer viewModelProgressGetValueInt = null;

        // 0xbf is every bit except 0x40, so a ProxyClick change on its own skips all LiveData
        // reads.
        if ((dirtyFlags & 0xbfL) != 0) {


                // Example: after setViewModel, dirtyFlags is 0x20, and 0x20 & 0xa1 = 0x20. The
                // title LiveData is fetched again even though no title value changed.
                if ((dirtyFlags & 0xa1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                        // Called even when viewModelTitle is null, which removes any observer
                        // still on the previous LiveData in slot 0. A non-null LiveData is
                        // observed, so its changes arrive as localFieldId 0.
                        updateLiveDataRegistration(0, viewModelTitle);

                        if (viewModelTitle != null) {
                            // read viewModel.title.getValue()
                            viewModelTitleGetValue = viewModelTitle.getValue();
                        }
                }
                if ((dirtyFlags & 0xa2L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.currentTime
                            viewModelCurrentTime = viewModel.getCurrentTime();
                        }
                        updateLiveDataRegistration(1, viewModelCurrentTime);

                        if (viewModelCurrentTime != null) {
                            // read viewModel.currentTime.getValue()
                            viewModelCurrentTimeGetValue = viewModelCurrentTime.getValue();
                        }
                }
                if ((dirtyFlags & 0xa4L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.artist
                            viewModelArtist = viewModel.getArtist();
                        }
                        updateLiveDataRegistration(2, viewModelArtist);

                        if (viewModelArtist != null) {
                            // read viewModel.artist.getValue()
                            viewModelArtistGetValue = viewModelArtist.getValue();
                        }
                }
                if ((dirtyFlags & 0xa8L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.totalTime
                            viewModelTotalTime = viewModel.getTotalTime();
                        }
                        updateLiveDataRegistration(3, viewModelTotalTime);

                        if (viewModelTotalTime != null) {
                            // read viewModel.totalTime.getValue()
                            viewModelTotalTimeGetValue = viewModelTotalTime.getValue();
                        }
                }
                if ((dirtyFlags & 0xb0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.progress
                            viewModelProgress = viewModel.getProgress();
                        }
                        updateLiveDataRegistration(4, viewModelProgress);

                        // A null view model or an unset value leaves the Integer null. safeUnbox
                        // then yields 0, so the seek bar is set to 0 instead of failing on
                        // unboxing.
                        if (viewModelProgress != null) {
                            // read viewModel.progress.getValue()
                            viewModelProgressGetValueInt = viewModelProgress.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.getValue())
                        viewModelProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressGetValueInt);
                }
        }
        // Only invalidateAll sets 0x80, so listeners are attached on the first pass and after
        // later full invalidations, never on ordinary data changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.previousIcon.setOnClickListener(mCallback1);
            this.playControls.setOnClickListener(mCallback5);
            this.modeIcon.setOnClickListener(mCallback4);
            this.nextIcon.setOnClickListener(mCallback3);
            this.favoriteIcon.setOnClickListener(mCallback2);
            this.bottomControls.setOnClickListener(mCallback6);
        }
        // Each view is written under the same mask as the branch that read its value, so a view is
        // updated only when that value was re-read.
        if ((dirtyFlags & 0xa2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelCurrentTimeGetValue);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelTotalTimeGetValue);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.progressSeekBar, viewModelProgressGetValue);
        }
        // currentTimeText receives the title value read under 0xa1, and totalTimeText below
        // receives the artist value read under 0xa4.
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentTimeText, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalTimeText, viewModelArtistGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // proxyClick != null
        boolean proxyClickJavaLangObjectNull = false;
        // proxyClick
        com.garrilix.cdwtn.ui.fragment.ToolMusicPlayFragment.ProxyClick proxyClick = mProxyClick;



        // The null test is done once for every case; with no ProxyClick set, every click is
        // dropped without effect.
        proxyClickJavaLangObjectNull = (proxyClick) != (null);
        // sourceId is the id given to unnamed.ClickCallback in the constructor. 1 (previousIcon)
        // calls goBack, 2 (favoriteIcon) playPrevious, 3 (nextIcon) togglePlay, 4 (modeIcon)
        // playNext, 5 (playControls) showChargeDialog and 6 (bottomControls) openRingtoneWeb.
        switch(sourceId) {
            case 1: {
                if (proxyClickJavaLangObjectNull) {


                    proxyClick.goBack();
                }
                break;
            }
            case 2: {
                if (proxyClickJavaLangObjectNull) {


                    proxyClick.playPrevious();
                }
                break;
            }
            case 3: {
                if (proxyClickJavaLangObjectNull) {


                    proxyClick.togglePlay();
                }
                break;
            }
            case 4: {
                if (proxyClickJavaLangObjectNull) {


                    proxyClick.playNext();
                }
                break;
            }
            case 5: {
                if (proxyClickJavaLangObjectNull) {


                    proxyClick.showChargeDialog();
                }
                break;
            }
            case 6: {
                if (proxyClickJavaLangObjectNull) {


                    proxyClick.openRingtoneWeb();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.currentTime
        flag 2 (0x4L): viewModel.artist
        flag 3 (0x8L): viewModel.totalTime
        flag 4 (0x10L): viewModel.progress
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): proxyClick
        flag 7 (0x80L): null
    flag mapping end*/
}
