package app.listeners;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.a6;
import com.google.android.gms.internal.ads.ak;
import com.google.android.gms.internal.ads.df;
import com.google.android.gms.internal.ads.fy0;
import com.google.android.gms.internal.ads.i5_2;
import com.google.android.gms.internal.ads.r31;
import com.google.android.gms.internal.ads.r5_2;
import com.google.android.gms.internal.ads.rq0;
import com.google.android.gms.internal.ads.ry0;
import com.google.android.gms.internal.ads.sy0;
import com.google.android.gms.internal.ads.ta0;
import com.google.android.gms.internal.ads.xv0;
import com.google.android.gms.internal.ads.yf;
import com.google.android.gms.internal.ads.yv0;

import app.ads.PolylineDecoder;
import com.google.android.gms.common.Feature;

import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;

import org.json.JSONObject;

import tracker.eagle.globaleagletracking.R;

public abstract class AppHelpers {
    public static final Object primaryLock = new Object();
    public static final Object secondaryLock = new Object();
    public static final Object tertiaryLock = new Object();
    public static final rq0 errorCodeTwo = new rq0(2);
    public static final rq0 errorCodeEight = new rq0(8);
    public static final rq0 errorCodeSixteen = new rq0(16);
    public static final rq0 errorCodeTwentyThree = new rq0(23);
    public static final ta0 taskOne = new ta0(1);
    public static final ta0 taskTen = new ta0(10);
    public static final ta0 taskSeventeen = new ta0(17);
    public static final ta0 taskTwentyFour = new ta0(24);
    public static final int[] audioObjectTypes = {1, 2, 3, 6};
    public static final int[] SAMPLE_RATES_MPEG1 = {48000, 44100, 32000};
    public static final int[] SAMPLE_RATES_MPEG2 = {24000, 22050, 16000};
    public static final int[] CHANNEL_COUNTS = {2, 1, 2, 3, 3, 4, 4, 5};
    public static final int[] BITRATES_MPEG1 = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};
    public static final int[] FRAME_SIZES_TABLE = {69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};
    public static final int[] PRIMARY_COLOR_ATTRS = {R.attr.colorPrimary};
    public static final int[] PRIMARY_VARIANT_ATTRS = {R.attr.colorPrimaryVariant};
    public static final PolylineDecoder polylineDecoder = new PolylineDecoder(16);
    public static final Feature[] locationFeatures = {new Feature("name_ulr_private", 1L), new Feature("name_sleep_segment_request", 1L), new Feature("get_last_activity_feature_id", 1L), new Feature("support_context_feature_id", 1L), new Feature("get_current_location", 2L), new Feature("get_last_location_with_request", 1L), new Feature("set_mock_mode_with_callback", 1L), new Feature("set_mock_location_with_callback", 1L), new Feature("inject_location_with_callback", 1L), new Feature("location_updates_with_callback", 1L), new Feature("use_safe_parcelable_in_intents", 1L)};
    public static final Feature appSetIdFeature = new Feature("app_set_id", 1L);
    public static final Feature[] appSetIdFeatures = {AppHelpers.appSetIdFeature};

    public static void checkThemeRequirements(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray enforcement = context.obtainStyledAttributes(attributeSet, com.google.android.material.R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes);
        boolean enforceMaterialTheme = enforcement.getBoolean(1, false);
        enforcement.recycle();
        if (enforceMaterialTheme) {
            TypedValue typedValue = new TypedValue();
            if (!context.getTheme().resolveAttribute(R.attr.isMaterialTheme, typedValue, true) || (typedValue.type == 18 && typedValue.data == 0)) {
                checkStyleAttributes(context, PRIMARY_VARIANT_ATTRS, "Theme.MaterialComponents");
            }
        }
        checkStyleAttributes(context, PRIMARY_COLOR_ATTRS, "Theme.AppCompat");
    }

    public static void checkTextAppearance(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr, int defStyleRes, int... textAppearanceIndices) {
        TypedArray enforcement = context.obtainStyledAttributes(attributeSet, com.google.android.material.R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes);
        if (!enforcement.getBoolean(2, false)) {
            enforcement.recycle();
            return;
        }
        boolean valid = true;
        if (textAppearanceIndices.length != 0) {
            TypedArray styled = context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes);
            for (int index : textAppearanceIndices) {
                if (styled.getResourceId(index, -1) == -1) {
                    valid = false;
                    break;
                }
            }
            styled.recycle();
        } else {
            valid = enforcement.getResourceId(0, -1) != -1;
        }
        enforcement.recycle();
        if (!valid) {
            throw new IllegalArgumentException("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
        }
    }

    public static void checkStyleAttributes(Context context, int[] attrs, String themeName) {
        boolean hasAll = true;
        TypedArray styled = context.obtainStyledAttributes(attrs);
        for (int index = 0; index < attrs.length; index++) {
            if (!styled.hasValue(index)) {
                hasAll = false;
                break;
            }
        }
        styled.recycle();
        if (!hasAll) {
            throw new IllegalArgumentException(androidx.activity.MessageHelpers.concat("The style on this component requires your app theme to be ", themeName, " (or a descendant)."));
        }
    }

    public static TypedArray obtainStyledAttributes(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr, int defStyleRes, int... textAppearanceIndices) {
        checkThemeRequirements(context, attributeSet, defStyleAttr, defStyleRes);
        checkTextAppearance(context, attributeSet, attrs, defStyleAttr, defStyleRes, textAppearanceIndices);
        return context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes);
    }

    // Reads a signed 2.30 fixed-point number.
    public static double readFixed2_30(ByteBuffer byteBuffer) {
        byte[] bytes = new byte[4];
        byteBuffer.get(bytes);
        int value = ((bytes[0] << 24) & (-16777216)) | ((bytes[1] << 16) & 16711680) | ((bytes[2] << 8) & 65280) | (bytes[3] & 255);
        return value / 1.073741824E9;
    }

    // Reads a signed 16.16 fixed-point number.
    public static double readFixed16_16(ByteBuffer byteBuffer) {
        byte[] bytes = new byte[4];
        byteBuffer.get(bytes);
        int value = ((bytes[0] << 24) & (-16777216)) | ((bytes[1] << 16) & 16711680) | ((bytes[2] << 8) & 65280) | (bytes[3] & 255);
        return value / 65536.0;
    }

    public static int mixHash(int value) {
        return Integer.rotateLeft((-862048943) * value, 15) * 461845907;
    }

    public static int toIntExact(long value) {
        Integer narrowed = (int) value;
        if (narrowed.longValue() == value) {
            return narrowed.intValue();
        }
        throw new IllegalArgumentException(String.format("Out of range: %s", Long.valueOf(value)));
    }

    public static int sumHashCodes(Set set) {
        Object next;
        int sum = 0;
        Iterator it = set.iterator();
        while (it.hasNext()) {
            next = it.next();
            sum += next != null ? next.hashCode() : 0;
        }
        return sum;
    }

    public static long parseHttpDate(String dateStr) {
        try {
            DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return format.parse(dateStr).getTime();
        } catch (ParseException e) {
            if (!"0".equals(dateStr) && !"-1".equals(dateStr)) {
                Log.e("Volley", a6.d("Unable to parse dateStr: %s, falling back to 0", dateStr), e);
            } else {
                a6.c("Unable to parse dateStr: %s, falling back to 0", dateStr);
            }
            return 0L;
        }
    }

    public static String cctStatusName(int status) {
        switch (status) {
            case 2:
                return "CONTEXT_NOT_AN_ACTIVITY";
            case 3:
                return "CONTEXT_NULL";
            case 4:
                return "CCT_NOT_SUPPORTED";
            case 5:
                return "CCT_READY_TO_OPEN";
            case 6:
                return "ACTIVITY_NOT_FOUND";
            case 7:
                return "EMPTY_URL";
            case 8:
                return "UNKNOWN";
            default:
                return "WRONG_EXP_SETUP";
        }
    }

    public static void debugLog(String message) {
        if ((Boolean) yf.a.m()) {
            AdsLog.logDebug(message);
        }
    }

    public static long readUInt32(ByteBuffer byteBuffer) {
        long value = byteBuffer.getInt();
        return value < 0 ? value + 4294967296L : value;
    }

    public static int getMpegFrameSize(int sampleRateIndex, int frameSizeCode) {
        int bitrateIndex;
        if (sampleRateIndex < 0 || sampleRateIndex >= 3 || frameSizeCode < 0 || (bitrateIndex = frameSizeCode >> 1) >= 19) {
            return -1;
        }
        int sampleRate = SAMPLE_RATES_MPEG1[sampleRateIndex];
        if (sampleRate == 44100) {
            return (FRAME_SIZES_TABLE[bitrateIndex] + (frameSizeCode & 1)) * 2;
        }
        int bitrate = BITRATES_MPEG1[bitrateIndex];
        if (sampleRate == 32000) {
            return bitrate * 6;
        }
        return bitrate * 4;
    }

    public static long readUInt64(ByteBuffer byteBuffer) {
        long readUInt32 = readUInt32(byteBuffer) << 32;
        if (readUInt32 < 0) {
            throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
        }
        return readUInt32 + readUInt32(byteBuffer);
    }

    public static boolean checkFipsMode(int mode) {
        if (mode == 1) {
            if (r31.a()) {
                return false;
            }
        } else if (r31.a()) {
            Boolean bool = Boolean.FALSE;
            try {
                Class<?> cls = Class.forName("org.conscrypt.Conscrypt");
                bool = (Boolean) cls.getMethod("isBoringSslFIPSBuild", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                Level level = Level.INFO;
                r31.a.logp(level, "com.google.crypto.tink.config.internal.TinkFipsUtil", "checkConscryptIsAvailableAndUsesFipsBoringSsl", "Conscrypt is not available or does not support checking for FIPS build.");
            }
            if (!bool.booleanValue()) {
                return false;
            }
        }
        return true;
    }

    public static boolean compareAndSetLoop(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, Object target, Object expected, Object update) {
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(target, expected, update)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(target) == expected);
        return false;
    }

    public static int hashObject(Object obj) {
        return mixHash(obj == null ? 0 : obj.hashCode());
    }

    public static i5_2 parseCacheEntry(r5_2 response) {
        long currentTimeMillis = System.currentTimeMillis();
        Map headers = response.c;
        if (headers == null) {
            return null;
        }
        String dateHeader = (String) headers.get("Date");
        long serverDate;
        if (dateHeader != null) {
            serverDate = parseHttpDate(dateHeader);
        } else {
            serverDate = 0;
        }
        String cacheControl = (String) headers.get("Cache-Control");
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        if (cacheControl != null) {
            String[] directives = cacheControl.split(",", 0);
            for (String directive : directives) {
                String token = directive.trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                }
                if (token.startsWith("max-age=")) {
                    try {
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception ignored) {
                    }
                } else if (token.startsWith("stale-while-revalidate=")) {
                    try {
                        staleWhileRevalidate = Long.parseLong(token.substring(23));
                    } catch (Exception ignored) {
                    }
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
            hasCacheControl = true;
        }
        String expiresHeader = (String) headers.get("Expires");
        long expires;
        if (expiresHeader != null) {
            expires = parseHttpDate(expiresHeader);
        } else {
            expires = 0;
        }
        String lastModifiedHeader = (String) headers.get("Last-Modified");
        long lastModified = lastModifiedHeader != null ? parseHttpDate(lastModifiedHeader) : 0L;
        String etag = (String) headers.get("ETag");
        long softExpire;
        long finalExpire;
        if (hasCacheControl) {
            softExpire = currentTimeMillis + maxAge * 1000;
            if (mustRevalidate) {
                finalExpire = softExpire;
            } else {
                finalExpire = (staleWhileRevalidate * 1000) + softExpire;
            }
        } else if (serverDate > 0 && expires >= serverDate) {
            softExpire = currentTimeMillis + (expires - serverDate);
            finalExpire = softExpire;
        } else {
            softExpire = 0;
            finalExpire = 0;
        }
        i5_2 entry = new i5_2();
        entry.a = response.b;
        entry.b = etag;
        entry.f = softExpire;
        entry.e = finalExpire;
        entry.c = serverDate;
        entry.d = lastModified;
        entry.g = headers;
        entry.h = response.d;
        return entry;
    }

    public static ry0 filteredSet(Set set, xv0 predicate) {
        if (set instanceof SortedSet) {
            SortedSet sortedSet = (SortedSet) set;
            if (sortedSet instanceof ry0) {
                ry0 filtered = (ry0) sortedSet;
                xv0 existing = filtered.i;
                existing.getClass();
                yv0 combined = new yv0(Arrays.asList(existing, predicate));
                SortedSet unfiltered = (SortedSet) filtered.h;
                return new sy0(unfiltered, combined);
            }
            sortedSet.getClass();
            return new sy0(sortedSet, predicate);
        }
        if (set instanceof ry0) {
            ry0 filtered = (ry0) set;
            xv0 existing = filtered.i;
            existing.getClass();
            yv0 combined = new yv0(Arrays.asList(existing, predicate));
            Collection collection = filtered.h;
            return new ry0((Set) collection, combined);
        }
        set.getClass();
        return new ry0(set, predicate);
    }

    public static void dispatchAfmaEvent(ak target, String event, JSONObject message) {
        String json = message.toString();
        StringBuilder script = new StringBuilder("(window.AFMA_ReceiveMessage || function() {})('");
        script.append(event);
        script.append("',");
        script.append(json);
        script.append(");");
        AdsLog.logDebug("Dispatching AFMA event: ".concat(script.toString()));
        target.d(script.toString());
    }

    public static int clampToInt(long value) {
        return value > 2147483647L ? Integer.MAX_VALUE : value < -2147483648L ? Integer.MIN_VALUE : (int) value;
    }

    public static void evaluateJavascript(ak target, String function, String argument) {
        target.d(function + "(" + argument + ");");
    }

    public static void addNonEmpty(ArrayList list, df flag) {
        String value = (String) flag.m();
        if (TextUtils.isEmpty(value)) {
            return;
        }
        list.add(value);
    }

    public static boolean setEquals(Set set, Object obj) {
        if (set == obj) {
            return true;
        }
        if (obj instanceof Set) {
            Set other = (Set) obj;
            try {
                if (set.size() == other.size()) {
                    if (set.containsAll(other)) {
                        return true;
                    }
                }
            } catch (NullPointerException | ClassCastException ignored) {
            }
        }
        return false;
    }

    public static boolean removeAllFrom(Set set, Collection collection) {
        collection.getClass();
        if (collection instanceof fy0) {
            collection = ((fy0) collection).a();
        }
        if ((collection instanceof Set) && collection.size() > set.size()) {
            Iterator it = set.iterator();
            boolean changed = false;
            while (it.hasNext()) {
                if (collection.contains(it.next())) {
                    it.remove();
                    changed = true;
                }
            }
            return changed;
        }
        boolean removed = false;
        for (Object next : collection) {
            removed |= set.remove(next);
        }
        return removed;
    }
}
