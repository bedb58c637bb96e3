/*
 * Stand-in for the androidx.databinding runtime's ViewDataBinding (databinding-runtime is not
 * served at a usable version here): only the members the app's generated bindings
 * (ru.privitro.wrs.lib.databinding.*Binding / *BindingImpl) and its adapters call.
 *
 * It does the real work the generated code relies on:
 *  - mapBindings walks the inflated view tree and fills the bindings array: the root tagged
 *    "layout/<name>_<n>" (or "layout-sw600dp/...") goes to slot n, views tagged "binding_<n>" to
 *    slot n, and views without such a tag to the slot the Impl's sViewsWithIds table gives their id;
 *  - requestRebind posts one rebind to the main looper (deferred until the root is attached, as
 *    the real library does), and executePendingBindings runs the Impl's executeBindings when it
 *    has pending bindings;
 *  - updateRegistration listens to an Observable (a BaseObservable view model) for slot
 *    localFieldId; a property change goes to the Impl's onFieldChange and, if that returns true,
 *    schedules a rebind. The listener holds the binding weakly, like the real one;
 *  - setRootTag remembers the binding on its root view, so DataBindingUtil.bind(root) returns it.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {

    private static final String BINDING_TAG_PREFIX = "binding_";

    /**
     * View tag key under which a root view keeps its binding. The real library uses its own
     * R.id.dataBinding resource, which this stand-in does not ship; View.setTag(int, Object)
     * accepts any key whose package byte is not 0 or 1, and 0x7e is not used by the app (0x7f)
     * or the framework (0x01).
     */
    private static final int BINDING_TAG_KEY = 0x7effdb01;

    private final View mRoot;
    private final DataBindingComponent mBindingComponent;
    private final WeakPropertyListener[] mLocalFieldObservers;
    private final Handler mUiThreadHandler = new Handler(Looper.getMainLooper());

    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            if (!mRoot.isAttachedToWindow()) {
                // Bind once the root is attached, as the real library does.
                mRoot.removeOnAttachStateChangeListener(mRootReattachedListener);
                mRoot.addOnAttachStateChangeListener(mRootReattachedListener);
                return;
            }
            executePendingBindings();
        }
    };

    private final View.OnAttachStateChangeListener mRootReattachedListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            mRebindRunnable.run();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mBindingComponent = checkAndCastToBindingComponent(bindingComponent);
        this.mRoot = root;
        this.mLocalFieldObservers = new WeakPropertyListener[localFieldCount];
    }

    private static DataBindingComponent checkAndCastToBindingComponent(Object bindingComponent) {
        if (bindingComponent == null) {
            return null;
        }
        if (!(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("The provided bindingComponent parameter must be an instance of DataBindingComponent.");
        }
        return (DataBindingComponent) bindingComponent;
    }

    /** The outermost view of the bound layout. */
    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }

    /** Marks everything dirty and schedules a rebind. */
    public abstract void invalidateAll();

    /** True while any bound value still has to be written to the views. */
    public abstract boolean hasPendingBindings();

    /** Sets the variable with the given BR id; false if this layout has no such variable. */
    public abstract boolean setVariable(int variableId, @Nullable Object value);

    /** Called when a registered observable changes; true if that needs a rebind. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Writes the dirty values to the views. */
    protected abstract void executeBindings();

    /** Runs the pending bindings now, on the calling thread (it must be the UI thread). */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Schedules one executePendingBindings on the main looper; repeated calls before it runs collapse. */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mUiThreadHandler.post(mRebindRunnable);
    }

    /** Remembers this binding on its root view, for DataBindingUtil.bind(root). */
    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    /** The binding whose root is this view, or null. */
    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object binding = view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    /**
     * Listens to observable for slot localFieldId (dropping what that slot listened to before); a
     * null observable just drops the old one. Returns true if the slot changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (observable == null) {
            return unregisterFrom(localFieldId);
        }
        WeakPropertyListener listener = mLocalFieldObservers[localFieldId];
        if (listener == null) {
            registerTo(localFieldId, observable);
            return true;
        }
        if (listener.getTarget() == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        registerTo(localFieldId, observable);
        return true;
    }

    private boolean unregisterFrom(int localFieldId) {
        WeakPropertyListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null) {
            mLocalFieldObservers[localFieldId] = null;
            return listener.unregister();
        }
        return false;
    }

    private void registerTo(int localFieldId, Observable observable) {
        WeakPropertyListener listener = new WeakPropertyListener(this, localFieldId);
        mLocalFieldObservers[localFieldId] = listener;
        listener.setTarget(observable);
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /** The SDK level the app runs on; generated code guards API-specific calls with it. */
    protected static int getBuildSdkInt() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /** Unboxes a nullable Boolean read in a binding expression; null reads as false. */
    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }

    /** The color resource resolved against the view's context (and so its theme). */
    public static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    /** Inflates a layout and returns its binding; the body of every generated *Binding.inflate. */
    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                checkAndCastToBindingComponent(bindingComponent));
    }

    /** Builds the binding for an already inflated root; the body of every generated *Binding.bind. */
    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(checkAndCastToBindingComponent(bindingComponent), view, layoutId);
    }

    /**
     * Collects the views of a freshly inflated layout into an array of numBindings slots: see the
     * class comment for the slot rules. Slots nothing matched stay null.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            // Already the root of another binding: it and its children belong to that one.
            return;
        }
        Object objTag = view.getTag();
        final String tag = (objTag instanceof String) ? (String) objTag : null;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            // "layout/name_0", "layout-sw600dp/name_0": the number after the last '_' is the slot.
            final int underscoreIndex = tag.lastIndexOf('_');
            if (underscoreIndex > 0 && isNumeric(tag, underscoreIndex + 1)) {
                final int index = parseTagInt(tag, underscoreIndex + 1);
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            final int index = parseTagInt(tag, BINDING_TAG_PREFIX.length());
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            isBound = true;
        }
        if (!isBound) {
            final int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                final int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            final int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                mapBindings(bindingComponent, viewGroup.getChildAt(i), bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static boolean isNumeric(String tag, int start) {
        int length = tag.length();
        if (length == start) {
            return false;
        }
        for (int i = start; i < length; i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static int parseTagInt(String str, int startIndex) {
        final int end = str.length();
        int val = 0;
        for (int i = startIndex; i < end; i++) {
            val = val * 10 + (str.charAt(i) - '0');
        }
        return val;
    }

    /**
     * Describes layouts included with &lt;include&gt; in a binding layout. No binding layout in
     * this app includes another one (every generated sIncludes is null), so it carries nothing
     * and mapBindings ignores it.
     */
    protected static class IncludedLayouts {
        public IncludedLayouts() {
        }
    }

    /** A property-changed callback for one observed slot that does not keep the binding alive. */
    private static final class WeakPropertyListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;
        private Observable target;

        WeakPropertyListener(ViewDataBinding binding, int localFieldId) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
        }

        void setTarget(Observable observable) {
            target = observable;
            observable.addOnPropertyChangedCallback(this);
        }

        Observable getTarget() {
            return target;
        }

        boolean unregister() {
            Observable old = target;
            target = null;
            if (old != null) {
                old.removeOnPropertyChangedCallback(this);
                return true;
            }
            return false;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                unregister();
                return;
            }
            if (target != sender) {
                return;
            }
            owner.handleFieldChange(localFieldId, sender, propertyId);
        }
    }
}
