// Stand-in for the androidx.databinding runtime, which is not served on Maven Central here.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of every generated binding class.
 *
 * Scheduling: a change marks the subclass's dirty flags and calls requestRebind(). With no
 * lifecycle owner, or an owner that is at least STARTED, that posts one runnable to the main
 * looper, which runs executePendingBindings(); a second request while one is posted does
 * nothing. With an owner below STARTED the request is only remembered, and the bindings run when
 * the owner reaches ON_START. A binding contained in another (an included layout) hands its
 * requests to the containing binding, whose executeBindings runs the included one.
 *
 * Observing: each local field slot holds at most one registration, on a LiveData (observed with
 * the lifecycle owner, or remembered until there is one) or on an Observable. A change calls
 * onFieldChange(slot, source, fieldId) and schedules a rebind when that returns true. The
 * registrations hold the binding weakly, so a long-lived LiveData does not keep the views alive.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";

    /**
     * Binding of each root view. Keys are weak; values are weak too because the binding refers to
     * its root. The root keeps its binding alive through a BindingKeeper listener instead.
     */
    private static final Map<View, WeakReference<ViewDataBinding>> sRootBindings =
            new WeakHashMap<View, WeakReference<ViewDataBinding>>();

    private static Handler sMainHandler;

    private final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final FieldRegistration[] mRegistrations;
    private final List<ViewDataBinding> mContainedBindings = new ArrayList<ViewDataBinding>();
    private final Object mRebindLock = new Object();
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            runPostedRebind();
        }
    };

    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private OwnerObserver mOwnerObserver;
    /** A runnable is waiting on the main looper. Guarded by mRebindLock. */
    private boolean mRebindPosted;
    /** A rebind waits for the lifecycle owner to start. Guarded by mRebindLock. */
    private boolean mRebindDeferred;
    /** executeBindings is running; main thread only. */
    private boolean mExecuting;
    /** A registration is being made; callbacks it fires at once are not changes. */
    private boolean mRegistering;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = toComponent(bindingComponent);
        mRoot = root;
        mRegistrations = new FieldRegistration[Math.max(0, localFieldCount)];
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    // ---------------------------------------------------------------------------------------
    // Inflating and binding

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.<T>inflate(inflater, layoutId, parent, attachToParent,
                toComponent(bindingComponent));
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.<ViewDataBinding>bind(toComponent(bindingComponent), view,
                layoutId);
    }

    private static DataBindingComponent toComponent(Object bindingComponent) {
        if (bindingComponent == null) {
            return null;
        }
        if (bindingComponent instanceof DataBindingComponent) {
            return (DataBindingComponent) bindingComponent;
        }
        throw new IllegalArgumentException(
                "The binding component must implement DataBindingComponent: "
                        + bindingComponent.getClass().getName());
    }

    /** Records this binding as the one of the root view, for DataBindingUtil.getBinding. */
    protected void setRootTag(View view) {
        synchronized (sRootBindings) {
            WeakReference<ViewDataBinding> current = sRootBindings.get(view);
            if (current != null && current.get() == this) {
                return;
            }
            sRootBindings.put(view, new WeakReference<ViewDataBinding>(this));
        }
        view.addOnAttachStateChangeListener(new BindingKeeper(this));
    }

    /** Records this binding on each root view of a merge layout. */
    protected void setRootTag(View[] views) {
        for (View view : views) {
            setRootTag(view);
        }
    }

    /** The binding whose root is exactly this view, or null. */
    static ViewDataBinding getBindingOf(View view) {
        if (view == null) {
            return null;
        }
        synchronized (sRootBindings) {
            WeakReference<ViewDataBinding> ref = sRootBindings.get(view);
            return ref == null ? null : ref.get();
        }
    }

    /**
     * Walks the inflated tree and returns the objects the generated constructor casts: views at
     * the slots given by their tags or ids, and included layouts' bindings at their slots.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapView(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapView(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds,
            boolean isRoot) {
        if (!isRoot && getBindingOf(view) != null) {
            // The root of a binding made elsewhere: its views are not ours.
            return;
        }
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        int index = -1;
        boolean tagged = false;
        boolean otherLayoutRoot = false;
        if (tag != null && tag.startsWith(LAYOUT_TAG_PREFIX)) {
            if (isRoot) {
                // "layout/name_0"; a merge layout numbers its roots _0, _1, ...
                int number = parseNumber(tag, tag.lastIndexOf('_') + 1);
                index = number < 0 ? 0 : number;
                tagged = true;
            } else {
                // The root of another binding layout that no include entry claimed: its
                // binding_N tags belong to that layout, so do not look inside it.
                otherLayoutRoot = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            int number = parseNumber(tag, BINDING_TAG_PREFIX.length());
            if (number >= 0) {
                index = number;
                tagged = true;
            }
        }
        if (!tagged && viewsWithIds != null) {
            int id = view.getId();
            if (id != View.NO_ID) {
                index = viewsWithIds.get(id, -1);
            }
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (otherLayoutRoot || !(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        boolean mayInclude = includes != null && index >= 0 && index < includes.layouts.length
                && includes.layouts[index] != null;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (mayInclude) {
                int used = bindInclude(bindingComponent, group, i, bindings, includes, index);
                if (used > 0) {
                    i += used - 1;
                    continue;
                }
            }
            mapView(bindingComponent, group.getChildAt(i), bindings, includes, viewsWithIds,
                    false);
        }
    }

    /**
     * If the child at start is the root of a layout included by the view at parentIndex, binds it
     * (with the following sibling roots for a merge layout), stores the binding and returns how
     * many children it used; otherwise returns 0.
     */
    private static int bindInclude(DataBindingComponent bindingComponent, ViewGroup group,
            int start, Object[] bindings, IncludedLayouts includes, int parentIndex) {
        Object tagObject = group.getChildAt(start).getTag();
        if (!(tagObject instanceof String)) {
            return 0;
        }
        String tag = (String) tagObject;
        int underscore = tag.lastIndexOf('_');
        if (!tag.startsWith(LAYOUT_TAG_PREFIX) || underscore <= LAYOUT_TAG_PREFIX.length()
                || parseNumber(tag, underscore + 1) != 0) {
            return 0;
        }
        String name = tag.substring(LAYOUT_TAG_PREFIX.length(), underscore);
        String[] names = includes.layouts[parentIndex];
        int[] slots = includes.indexes[parentIndex];
        int[] layoutIds = includes.layoutIds[parentIndex];
        int entry = -1;
        for (int j = 0; j < names.length; j++) {
            // The same layout may be included twice; take the first entry still empty.
            if (name.equals(names[j]) && slots[j] >= 0 && slots[j] < bindings.length
                    && bindings[slots[j]] == null) {
                entry = j;
                break;
            }
        }
        if (entry < 0) {
            return 0;
        }
        String prefix = LAYOUT_TAG_PREFIX + name + "_";
        int count = 1;
        while (start + count < group.getChildCount()) {
            Object next = group.getChildAt(start + count).getTag();
            if (next instanceof String && ((String) next).startsWith(prefix)
                    && parseNumber((String) next, prefix.length()) == count) {
                count++;
            } else {
                break;
            }
        }
        if (count == 1) {
            bindings[slots[entry]] = DataBindingUtil.<ViewDataBinding>bind(bindingComponent,
                    group.getChildAt(start), layoutIds[entry]);
        } else {
            View[] roots = new View[count];
            for (int k = 0; k < count; k++) {
                roots[k] = group.getChildAt(start + k);
            }
            bindings[slots[entry]] = DataBindingUtil.<ViewDataBinding>bind(bindingComponent,
                    roots, layoutIds[entry]);
        }
        return count;
    }

    /** The decimal number that makes up the rest of s from start, or -1. */
    private static int parseNumber(String s, int start) {
        if (start <= 0 || start >= s.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    // ---------------------------------------------------------------------------------------
    // Scheduling

    /** Schedules executePendingBindings as described in the class comment. */
    protected void requestRebind() {
        ViewDataBinding containing = mContainingBinding;
        if (containing != null) {
            containing.requestRebind();
            return;
        }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !isStarted(owner)) {
            synchronized (mRebindLock) {
                mRebindDeferred = true;
            }
            return;
        }
        synchronized (mRebindLock) {
            if (mRebindPosted) {
                return;
            }
            mRebindPosted = true;
        }
        mainHandler().post(mRebindRunnable);
    }

    private void runPostedRebind() {
        synchronized (mRebindLock) {
            mRebindPosted = false;
        }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !isStarted(owner)) {
            // Stopped while the runnable waited: run on the next ON_START instead.
            synchronized (mRebindLock) {
                mRebindDeferred = true;
            }
            return;
        }
        executePendingBindings();
    }

    private static boolean isStarted(LifecycleOwner owner) {
        return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    private static synchronized Handler mainHandler() {
        Looper main = Looper.getMainLooper();
        if (sMainHandler == null || sMainHandler.getLooper() != main) {
            sMainHandler = new Handler(main);
        }
        return sMainHandler;
    }

    /**
     * Runs the pending bindings now. An included binding runs through the binding that contains
     * it. A call made while this binding's executeBindings is running schedules another pass
     * instead of recursing.
     */
    public void executePendingBindings() {
        ViewDataBinding containing = mContainingBinding;
        if (containing != null) {
            containing.executePendingBindings();
        }
        executeBindingsInternal();
    }

    /** Runs the other binding's pending bindings now; used for included layouts. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other != null) {
            other.executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mExecuting) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        synchronized (mRebindLock) {
            mRebindDeferred = false;
        }
        mExecuting = true;
        try {
            executeBindings();
        } finally {
            mExecuting = false;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Lifecycle owner and included bindings

    /**
     * Sets the owner used to observe LiveData and to hold back rebinds while it is stopped. The
     * LiveData already registered are observed again with the new owner, and included bindings
     * get the same owner.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        LifecycleOwner old = mLifecycleOwner;
        if (old != null && mOwnerObserver != null) {
            old.getLifecycle().removeObserver(mOwnerObserver);
        }
        mOwnerObserver = null;
        mLifecycleOwner = lifecycleOwner;
        for (FieldRegistration registration : mRegistrations) {
            if (registration != null) {
                registration.ownerChanged(lifecycleOwner);
            }
        }
        for (ViewDataBinding contained : new ArrayList<ViewDataBinding>(mContainedBindings)) {
            contained.setLifecycleOwner(lifecycleOwner);
        }
        if (lifecycleOwner != null) {
            // Adding the observer to a started owner delivers ON_START at once, which runs a
            // rebind held back under the old owner.
            mOwnerObserver = new OwnerObserver(this);
            lifecycleOwner.getLifecycle().addObserver(mOwnerObserver);
        } else {
            boolean deferred;
            synchronized (mRebindLock) {
                deferred = mRebindDeferred;
                mRebindDeferred = false;
            }
            if (deferred) {
                requestRebind();
            }
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    private void onOwnerStarted() {
        boolean deferred;
        synchronized (mRebindLock) {
            deferred = mRebindDeferred;
            mRebindDeferred = false;
        }
        if (deferred) {
            executePendingBindings();
        }
    }

    /**
     * Makes this binding the container of an included layout's binding: the included one gets
     * this binding's lifecycle owner and rebinds through this one.
     */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included == null || included == this) {
            return;
        }
        included.mContainingBinding = this;
        if (!mContainedBindings.contains(included)) {
            mContainedBindings.add(included);
        }
        if (mLifecycleOwner != null) {
            included.setLifecycleOwner(mLifecycleOwner);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Field registrations

    /**
     * Observes the LiveData in the slot, replacing what the slot held; null empties the slot.
     * Returns true when the slot changed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        if (liveData == null) {
            return unregister(localFieldId);
        }
        FieldRegistration current = mRegistrations[localFieldId];
        if (current instanceof LiveDataRegistration && current.target() == liveData) {
            return false;
        }
        unregister(localFieldId);
        register(localFieldId, new LiveDataRegistration(this, localFieldId, liveData));
        return true;
    }

    /** Same as updateLiveDataRegistration for an Observable; its property ids are passed on. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (observable == null) {
            return unregister(localFieldId);
        }
        FieldRegistration current = mRegistrations[localFieldId];
        if (current instanceof ObservableRegistration && current.target() == observable) {
            return false;
        }
        unregister(localFieldId);
        register(localFieldId, new ObservableRegistration(this, localFieldId, observable));
        return true;
    }

    /** Drops every field registration. */
    public void unbind() {
        for (int i = 0; i < mRegistrations.length; i++) {
            unregister(i);
        }
    }

    private void register(int localFieldId, FieldRegistration registration) {
        mRegistrations[localFieldId] = registration;
        boolean wasRegistering = mRegistering;
        mRegistering = true;
        try {
            // A LiveData hands its current value to a new observer at once; the caller reads
            // that value itself, so it is not a change.
            registration.attach(mLifecycleOwner);
        } finally {
            mRegistering = wasRegistering;
        }
    }

    private boolean unregister(int localFieldId) {
        FieldRegistration current = mRegistrations[localFieldId];
        if (current == null) {
            return false;
        }
        mRegistrations[localFieldId] = null;
        current.detach();
        return true;
    }

    private void handleFieldChange(FieldRegistration registration, Object source, int fieldId) {
        if (mRegistering || mRegistrations[registration.localFieldId] != registration) {
            return;
        }
        if (onFieldChange(registration.localFieldId, source, fieldId)) {
            requestRebind();
        }
    }

    private abstract static class FieldRegistration {
        final WeakReference<ViewDataBinding> binding;
        final int localFieldId;

        FieldRegistration(ViewDataBinding binding, int localFieldId) {
            this.binding = new WeakReference<ViewDataBinding>(binding);
            this.localFieldId = localFieldId;
        }

        abstract Object target();

        abstract void attach(LifecycleOwner owner);

        abstract void detach();

        void ownerChanged(LifecycleOwner owner) {
        }

        void changed(int fieldId) {
            ViewDataBinding bound = binding.get();
            if (bound == null) {
                detach();
                return;
            }
            bound.handleFieldChange(this, target(), fieldId);
        }
    }

    private static final class LiveDataRegistration extends FieldRegistration
            implements Observer<Object> {
        private final LiveData<Object> liveData;

        @SuppressWarnings("unchecked")
        LiveDataRegistration(ViewDataBinding binding, int localFieldId, LiveData<?> liveData) {
            super(binding, localFieldId);
            this.liveData = (LiveData<Object>) liveData;
        }

        @Override
        Object target() {
            return liveData;
        }

        @Override
        void attach(LifecycleOwner owner) {
            // Without an owner the LiveData is only remembered until setLifecycleOwner.
            if (owner != null) {
                liveData.observe(owner, this);
            }
        }

        @Override
        void detach() {
            liveData.removeObserver(this);
        }

        @Override
        void ownerChanged(LifecycleOwner owner) {
            liveData.removeObserver(this);
            if (owner != null) {
                liveData.observe(owner, this);
            }
        }

        @Override
        public void onChanged(Object value) {
            changed(0);
        }
    }

    private static final class ObservableRegistration extends FieldRegistration {
        private final Observable observable;
        private final Observable.OnPropertyChangedCallback callback =
                new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        changed(propertyId);
                    }
                };

        ObservableRegistration(ViewDataBinding binding, int localFieldId, Observable observable) {
            super(binding, localFieldId);
            this.observable = observable;
        }

        @Override
        Object target() {
            return observable;
        }

        @Override
        void attach(LifecycleOwner owner) {
            observable.addOnPropertyChangedCallback(callback);
        }

        @Override
        void detach() {
            observable.removeOnPropertyChangedCallback(callback);
        }
    }

    /** Runs a rebind held back while the owner was stopped once it starts again. */
    private static final class OwnerObserver implements LifecycleEventObserver {
        private final WeakReference<ViewDataBinding> binding;

        OwnerObserver(ViewDataBinding binding) {
            this.binding = new WeakReference<ViewDataBinding>(binding);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            ViewDataBinding bound = binding.get();
            if (bound == null) {
                source.getLifecycle().removeObserver(this);
                return;
            }
            if (event == Lifecycle.Event.ON_START) {
                bound.onOwnerStarted();
            }
        }
    }

    /**
     * Listener put on a root view only so that the view holds its binding strongly: the root
     * map holds both weakly, so a binding lives exactly as long as its root view or its user.
     */
    private static final class BindingKeeper implements View.OnAttachStateChangeListener {
        @SuppressWarnings("unused")
        private final ViewDataBinding binding;

        BindingKeeper(ViewDataBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onViewAttachedToWindow(View view) {
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
        }
    }

    // ---------------------------------------------------------------------------------------
    // Unboxing with null as the default value

    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed.booleanValue();
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed.intValue();
    }

    public static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed.longValue();
    }

    public static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed.floatValue();
    }

    public static double safeUnbox(Double boxed) {
        return boxed == null ? 0d : boxed.doubleValue();
    }

    public static char safeUnbox(Character boxed) {
        return boxed == null ? '\u0000' : boxed.charValue();
    }

    public static byte safeUnbox(Byte boxed) {
        return boxed == null ? (byte) 0 : boxed.byteValue();
    }

    public static short safeUnbox(Short boxed) {
        return boxed == null ? (short) 0 : boxed.shortValue();
    }

    // ---------------------------------------------------------------------------------------

    /** Include entries per binding slot, filled by the generated class's static block. */
    protected static class IncludedLayouts {
        /** Names of the layouts included directly under the view at each slot. */
        public final String[][] layouts;
        /** Slot that receives each included layout's binding. */
        public final int[][] indexes;
        /** Layout resource id of each included layout. */
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
