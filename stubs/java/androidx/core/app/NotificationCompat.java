// Stand-in for androidx.core.app.NotificationCompat (Builder, BigTextStyle): the builder collects the fields and builds with android.app.Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

public class NotificationCompat {
    public static class BigTextStyle {
        public CharSequence mBigText;

        public BigTextStyle bigText(CharSequence text) {
            this.mBigText = Builder.limitCharSequenceLength(text);
            return this;
        }
    }

    public static class Builder {
        public final Context mContext;
        public final String mChannelId;
        /** Carries the small icon and the vibrate pattern that callers set directly. */
        public final Notification mNotification = new Notification();
        public PendingIntent mContentIntent;
        public int mPriority;
        public int mVisibility;
        public int mColor;
        public boolean mColorized;
        public boolean mColorizedSet;
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public Bitmap mLargeIcon;
        public BigTextStyle mStyle;
        public int mDefaults;
        public boolean mAutoCancel;
        public final ArrayList<Notification.Action> mActions = new ArrayList<>();

        public Builder(Context context, String channelId) {
            this.mContext = context;
            this.mChannelId = channelId;
        }

        /** Cuts a text to the length a notification keeps. */
        protected static CharSequence limitCharSequenceLength(CharSequence text) {
            if (text != null && text.length() > 5120) {
                return text.subSequence(0, 5120);
            }
            return text;
        }

        public Builder setContentTitle(CharSequence title) {
            this.mContentTitle = limitCharSequenceLength(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.mContentText = limitCharSequenceLength(text);
            return this;
        }

        public Builder setLargeIcon(Bitmap bitmap) {
            this.mLargeIcon = bitmap;
            return this;
        }

        public Builder setStyle(BigTextStyle style) {
            this.mStyle = style;
            return this;
        }

        /** Notification.DEFAULT_ALL: default sound, vibration and lights. */
        public Builder setDefaults(int defaults) {
            this.mDefaults = defaults;
            return this;
        }

        /** Dismiss the notification when it is tapped. */
        public Builder setAutoCancel(boolean autoCancel) {
            this.mAutoCancel = autoCancel;
            return this;
        }

        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            mActions.add(new Notification.Action.Builder(Icon.createWithResource(mContext, icon), limitCharSequenceLength(title), intent).build());
            return this;
        }

        public Notification build() {
            Notification.Builder builder = new Notification.Builder(mContext, mChannelId);
            if (mNotification.icon != 0) {
                builder.setSmallIcon(mNotification.icon);
            }
            builder.setVibrate(mNotification.vibrate);
            builder.setContentTitle(mContentTitle);
            builder.setContentText(mContentText);
            builder.setContentIntent(mContentIntent);
            builder.setPriority(mPriority);
            builder.setVisibility(mVisibility);
            builder.setColor(mColor);
            if (mColorizedSet) {
                builder.setColorized(mColorized);
            }
            if (mLargeIcon != null) {
                builder.setLargeIcon(mLargeIcon);
            }
            if (mStyle != null) {
                // Only the big text carries over. The library's BigTextStyle also takes a big
                // content title and summary text.
                builder.setStyle(new Notification.BigTextStyle().bigText(mStyle.mBigText));
            }
            if (mDefaults != 0) {
                builder.setDefaults(mDefaults);
            }
            builder.setAutoCancel(mAutoCancel);
            for (Notification.Action action : mActions) {
                builder.addAction(action);
            }
            return builder.build();
        }
    }
}
