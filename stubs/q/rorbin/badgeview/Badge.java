/* Stand-in for the q.rorbin BadgeView library's Badge (no registry serves it): the calls a badge takes. */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    /** A count; -1 draws a dot without a count, 0 hides the badge. */
    Badge setBadgeNumber(int badgeNumber);

    int getBadgeNumber();

    Badge setBadgeBackgroundColor(int color);

    /** Where on the target the badge sits (Gravity flags, e.g. END | TOP). */
    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    /** Puts the badge over targetView. */
    Badge bindTarget(View targetView);
}
