/*
 * Gives one class several jobs that share the holder and target fields, with the kind set at
 * construction deciding how each is cast. A kind 4 instance turns a TypeToken into an
 * ObjectConstructor in createAdapter, creating kind 2 instances that call a no-arg constructor or
 * kind 3 instances that build empty EnumSets, and each of these produces objects through
 * construct. A kind 0 instance acts as a window insets listener that writes insets into a bottom
 * sheet behavior and into its view's padding and margins. A kind 5 instance starts a consent
 * request on the registry's executor, after which canRequestAds reads the stored status.
 */
package app.binding;

import androidx.core.graphics.Insets;
import com.google.gson.internal.reflect.ReflectionAccessor;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.activity.MessageHelpers;
import app.listeners.ConsentRunner;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.LinkedCollectionFactory;
import com.google.android.gms.internal.ads.u1_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.gms.internal.consent_sdk.ConsentRunnable;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import input.content.InputContentCommitter;
import com.google.android.ump.ConsentInformation;
import com.google.android.gms.internal.consent_sdk.ConsentRegistry;
import util.TypeUtils;
import com.google.android.material.internal.ViewUtils;
import com.google.gson.JsonIOException;
import com.google.gson.internal.CollectionFactory;
import com.google.android.gms.internal.consent_sdk.ConsentExecutorHolder;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.GoogleMap;
import com.google.gson.internal.UnsafeAllocatorConstructor;
import com.google.android.ump.ConsentRequestParameters;
import tracker.eagle.globaleagletracking.HistoryTrack;
import tracker.eagle.globaleagletracking.R;
import tracker.eagle.globaleagletracking.UserVo;
import com.google.android.ump.ConsentDebugSettings;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.SortedCollectionFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

/**
 * One class serving several roles chosen by kind. Kind 0 handles bottom-sheet insets, 5 handles
 * consent, 4 picks object constructors, 2 wraps a Constructor and 3 builds an EnumSet. onMarkerClick
 * reads holder as HistoryTrack and target as UserVo. Calling a method meant for another role fails
 * with ClassCastException.
 */
public final class ComponentDispatcher implements OnApplyWindowInsetsListener, ObjectConstructor, GoogleMap.OnMarkerClickListener {

    /** Selects which role this instance plays; holder and target depend on it. */
    public final int kind;
    /**
     * Cast per kind: the ReflectionAccessor for kind 4, the ConsentInformation for kind 5, the
     * RelativePadding for kind 0, the creating instance for kinds 2 and 3, and a HistoryTrack for
     * marker clicks.
     */
    public Object holder;
    /**
     * Cast per kind: the lookup Map for kind 4, the Activity for kind 5, the bottom sheet object
     * for kind 0, a Constructor for kind 2, the EnumSet's Type for kind 3, and a UserVo for marker
     * clicks.
     */
    public Object target;

    /**
     * Consent role (kind 5). The holder is the ConsentInformation the registry provides for this
     * activity.
     */
    public ComponentDispatcher(Activity activity) {
        kind = 5;
        this.target = activity;
        // This ConsentInformation is the state that canRequestAds reads and requestConsent writes,
        // so both methods on one instance see the same flag and store.
        this.holder = ConsentRegistry.from(activity).managerProvider.get();
    }

    /**
     * The padding captured in paddingState is the baseline that onApplyWindowInsets adds insets to
     * on every call, so repeated inset dispatches do not pile up on the view's current padding.
     */
    public ComponentDispatcher(u1_2 bottomSheetDialog, ViewUtils.RelativePadding paddingState) {
        kind = 0;
        this.target = bottomSheetDialog;
        this.holder = paddingState;
    }

    /**
     * Generic form used by createAdapter for kind 3 and by newDefaultConstructor for kind 2, each
     * passing the creating instance as holder; nothing here ties kind to the types of holder and
     * target.
     */
    public ComponentDispatcher(Object holder, int kind, Object target) {
        this.kind = kind;
        this.holder = holder;
        this.target = target;
    }

    /**
     * Kind 4. The map is looked up by createAdapter, and ReflectionAccessor.getInstance() opens non-public
     * no-arg constructors.
     */
    public ComponentDispatcher(Map map) {
        kind = 4;
        this.holder = ReflectionAccessor.getInstance();
        this.target = map;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        u1_2 bottomSheetDialog = (u1_2) target;
        ViewUtils.RelativePadding paddingState = (ViewUtils.RelativePadding) holder;
        // Start and end are relative to layout direction, so they are mapped to left and right
        // below according to isRtl.
        int leftPadding = paddingState.start;
        int rightPadding = paddingState.end;
        int bottomPadding = paddingState.bottom;

        Insets systemBarInsets = insets.getInsets(7);
        Insets gestureInsets = insets.getInsets(32);
        BottomSheetBehavior behavior = (BottomSheetBehavior) bottomSheetDialog.i;
        // The top inset goes to the behavior instead of being applied as padding, which is why
        // setPadding later keeps the view's current top padding.
        behavior.insetTop = systemBarInsets.top;

        boolean isRtl = ViewUtils.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();

        // behavior.insetBottom gets the raw bottom inset and the view gets the inset plus the stored bottom
        // padding. An inset of 48 with bottom 12 gives v 48 and padding 60. Otherwise the current
        // bottom padding is kept.
        if (behavior.paddingBottomSystemWindowInsets) {
            paddingBottom = insets.getSystemWindowInsetBottom();
            behavior.insetBottom = paddingBottom;
            paddingBottom += bottomPadding;
        }

        if (behavior.paddingLeftSystemWindowInsets) {
            // In RTL the start edge is on the right, so the left side uses end padding. With start
            // 16, end 8 and a left inset of 24, LTR gives 40 and RTL gives 32.
            paddingLeft = (isRtl ? rightPadding : leftPadding) + systemBarInsets.left;
        }

        if (behavior.paddingRightSystemWindowInsets) {
            paddingRight = (isRtl ? leftPadding : rightPadding) + systemBarInsets.right;
        }

        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean needsUpdate = false;

        // Each margin is written only when it differs, and needsUpdate lets setLayoutParams, which
        // requests a new layout, run only when something changed.
        if (behavior.marginLeftSystemWindowInsets && marginParams.leftMargin != systemBarInsets.left) {
            marginParams.leftMargin = systemBarInsets.left;
            needsUpdate = true;
        }

        if (behavior.marginRightSystemWindowInsets && marginParams.rightMargin != systemBarInsets.right) {
            marginParams.rightMargin = systemBarInsets.right;
            needsUpdate = true;
        }

        if (behavior.marginTopSystemWindowInsets && marginParams.topMargin != systemBarInsets.top) {
            marginParams.topMargin = systemBarInsets.top;
            needsUpdate = true;
        }

        if (needsUpdate) {
            view.setLayoutParams(marginParams);
        }

        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);

        if (bottomSheetDialog.h) {
            behavior.gestureInsetBottom = gestureInsets.bottom;
        }

        // Runs only when behavior.insetBottom or behavior.gestureInsetBottom may have been set above.
        if (behavior.paddingBottomSystemWindowInsets || bottomSheetDialog.h) {
            behavior.updatePeekHeight(false);
        }

        return insets;
    }

    /**
     * Reads gatheringStarted under the same lock that requestConsent writes it with. Before
     * gathering has started the status is taken as 0 without touching preferences, and a missing
     * consent_status key also reads as 0. Only the stored values 1 and 3 return true.
     */
    public final boolean canRequestAds() {
        ConsentInformation consentManager = (ConsentInformation) holder;
        boolean gatheringStarted;
        synchronized (consentManager.lock) {
            gatheringStarted = consentManager.gatheringStarted;
        }
        int consentStatus;
        if (!gatheringStarted) {
            consentStatus = 0;
        } else {
            consentStatus = consentManager.store.preferences.getInt("consent_status", 0);
        }
        return consentStatus == 1 || consentStatus == 3;
    }

    public final void requestConsent(InputContentCommitter listener) {
        ConsentDebugSettings.Builder adRequestBuilder = new ConsentDebugSettings.Builder((Activity) target);
        adRequestBuilder.addTestDeviceHashedId("TEST-DEVICE-HASHED-ID");
        ConsentDebugSettings adRequest = adRequestBuilder.build();

        ConsentRequestParameters.Builder configurationBuilder = new ConsentRequestParameters.Builder();
        configurationBuilder.setConsentDebugSettings(adRequest);
        ConsentRequestParameters requestConfiguration = configurationBuilder.build();

        ConsentInformation consentManager = (ConsentInformation) holder;
        Activity activity = (Activity) target;
        // Success goes to ConsentRunner, which also receives this dispatcher, and failure goes to
        // an InputContentCommitter wrapping the same listener, so both callback paths are built
        // around the caller's listener.
        ConsentRunner onConsentListener = new ConsentRunner(this, listener);
        InputContentCommitter onErrorListener = new InputContentCommitter(2, listener);
        // gatheringStarted is set before the work is queued, so canRequestAds starts consulting
        // the stored preferences at once, even before the request finishes.
        synchronized (consentManager.lock) {
            consentManager.gatheringStarted = true;
        }
        consentManager.requestParameters = requestConfiguration;
        ConsentExecutorHolder executorHolder = consentManager.executorHolder;
        executorHolder.executor.execute(
                new ConsentRunnable(executorHolder, activity, requestConfiguration, onConsentListener, onErrorListener));
    }

    /**
     * Tries the type's own no-arg constructor first, so concrete classes such as ArrayList or
     * HashMap get a kind 2 wrapper and never reach the checks below. Interfaces and EnumSet have
     * no such constructor and fall through to those checks, which test subtypes before their
     * supertypes.
     */
    public final ObjectConstructor createAdapter(TypeToken token) {
        final Type type = token.type;
        Map map = (Map) target;
        MessageHelpers.ignore(map.get(type));
        final Class rawType = token.rawType;
        MessageHelpers.ignore(map.get(rawType));
        ObjectConstructor objectConstructor = newDefaultConstructor(rawType);
        if (objectConstructor != null) {
            return objectConstructor;
        }
        if (Collection.class.isAssignableFrom(rawType)) {
            // SortedSet is tested before Set because every SortedSet is also a Set. List<String>
            // matches none of these branches and ends at SortedCollectionFactory(2).
            if (SortedSet.class.isAssignableFrom(rawType)) {
                objectConstructor = new SortedCollectionFactory(1);
            } else if (EnumSet.class.isAssignableFrom(rawType)) {
                objectConstructor =
                        new ComponentDispatcher(this, 3, type);
            } else if (Set.class.isAssignableFrom(rawType)) {
                objectConstructor = new LinkedCollectionFactory(1);
            } else if (Queue.class.isAssignableFrom(rawType)) {
                objectConstructor = new CollectionFactory(2);
            } else {
                objectConstructor = new SortedCollectionFactory(2);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            // ConcurrentNavigableMap is both a ConcurrentMap and a SortedMap, so it must be tested
            // first to get its own factory.
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                objectConstructor = new LinkedCollectionFactory(2);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                objectConstructor = new CollectionFactory(0);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                objectConstructor = new SortedCollectionFactory(0);
            } else if ((type instanceof ParameterizedType)
                    && !String.class.isAssignableFrom(
                    TypeUtils.getRawType(
                            TypeUtils.canonicalize(
                                    ((ParameterizedType) type).getActualTypeArguments()[0])))) {
                objectConstructor = new LinkedCollectionFactory(0);
            } else {
                objectConstructor = new CollectionFactory(1);
            }
        }
        // Types that are neither collections nor maps and lack a no-arg constructor go to
        // UnsafeAllocatorConstructor.
        return objectConstructor != null
                ? objectConstructor
                : new UnsafeAllocatorConstructor(
                this, rawType, type);
    }

    @Override
    public Object construct() {
        switch (kind) {
            case 2:
                // Kind 2 calls the stored Constructor. A failure thrown inside the constructor is
                // rethrown with that exception as the cause, not the InvocationTargetException
                // wrapper, while an InstantiationException, as for an abstract class, is wrapped
                // as it is.
                try {
                    return ((Constructor) target).newInstance();
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke " + target + " with no args", e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(
                            "Failed to invoke " + target + " with no args", e.getTargetException());
                } catch (IllegalAccessException e) {
                    // newDefaultConstructor already made the constructor accessible, so an access
                    // failure here is reported as an AssertionError rather than a
                    // RuntimeException.
                    throw new AssertionError(e);
                }
            // Every kind except 2 is handled as kind 3. EnumSet<Color> yields
            // EnumSet.noneOf(Color.class), while a raw type or a non-class element throws
            // JsonIOException.
            default:
                Type type = (Type) target;
                if (!(type instanceof ParameterizedType)) {
                    throw new JsonIOException(
                            "Invalid EnumSet type: " + ((Type) target).toString());
                }
                Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (!(elementType instanceof Class)) {
                    throw new JsonIOException(
                            "Invalid EnumSet type: " + ((Type) target).toString());
                }
                return EnumSet.noneOf((Class) elementType);
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 4:
                return ((Map) target).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Tries to create an ObjectConstructor that calls the no-args constructor of the
     * specified class, making that constructor accessible first if needed.
     *
     * @param rawType the raw type for which to create the ObjectConstructor
     * @return the created ObjectConstructor, or null if the class has no no-args constructor
     */
    private ObjectConstructor newDefaultConstructor(Class rawType) {
        try {
            // getDeclaredConstructor also finds private and protected no-arg constructors. An
            // interface or a class without one throws NoSuchMethodException, which becomes null so
            // createAdapter moves on to its type checks.
            final Constructor constructor = rawType.getDeclaredConstructor();
            // holder must be an ReflectionAccessor here, as it is for kind 4.
            if (!constructor.isAccessible()) {
                ((ReflectionAccessor) holder).makeAccessible(constructor);
            }
            return new ComponentDispatcher(this, 2, constructor);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A title containing Stop shows the title and snippet. Any other marker shows the vehicle
        // number, an arrow, the drivebehaviour string and the driving summary.
        if (marker.getTitle().toString().contains("Stop")) {
            ((HistoryTrack) holder).vehicleNoView.setText(marker.getTitle() + " " + marker.getSnippet());
        } else {
            TextView vehicleNoView = ((HistoryTrack) holder).vehicleNoView;
            StringBuilder builder = new StringBuilder();
            builder.append(((UserVo) target).vehicleNumber);
            builder.append("--> ");
            MessageHelpers.appendResource(((HistoryTrack) holder).resources, R.string.drivebehaviour, builder, " ");
            vehicleNoView.setText(builder.append(((HistoryTrack) holder).drivingSummary).toString());
        }

        // isReplaying flips on every click: when true, infoView slides down and the flag becomes
        // false; when false, it slides up and the flag becomes true.
        if (((HistoryTrack) holder).isReplaying) {
            ((HistoryTrack) holder).slideDown(((HistoryTrack) holder).infoView);
            ((HistoryTrack) holder).isReplaying = !((HistoryTrack) holder).isReplaying;
        } else {
            ((HistoryTrack) holder).slideUp(((HistoryTrack) holder).infoView);
            ((HistoryTrack) holder).isReplaying = true;
        }
        // Returning true tells GoogleMap the click was handled, so its default marker behavior,
        // such as moving the camera and opening the info window, does not run.
        return true;
    }
}
