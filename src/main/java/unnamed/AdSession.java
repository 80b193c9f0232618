/*
 * Abstract ad session that callers obtain only through createSession, which runs a state check and
 * rejects null arguments before returning an AdSessionImpl. Subclasses implement start, finish and
 * adding or removing ad views.
 */
package unnamed;

import android.view.View;

abstract public class AdSession {
    /**
     * 校验参数后创建新的AdSession
     */
    public static AdSession createSession(AdSessionConfiguration adSessionConfiguration, AdSessionContext adSessionContext) {
        // The state check runs before either argument is examined.
        Validator.checkState();
        Validator.checkNotNull(adSessionConfiguration, "AdSessionConfiguration is null");
        Validator.checkNotNull(adSessionContext, "AdSessionContext is null");

        return new AdSessionImpl(adSessionConfiguration, adSessionContext);
    }

    public abstract void start();

    public abstract void registerAdView(View adView);

    public abstract void finish();

    public abstract void removeAdView(View adView);
}
