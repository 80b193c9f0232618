// Stand-in for the ad-measurement SDK's session: measures nothing.
package unnamed;

import android.view.View;

/**
 * A session that only keeps the registered ad view.
 */
public class AdSessionImpl extends AdSession {
    public AdSessionConfiguration adSessionConfiguration;
    public AdSessionContext adSessionContext;
    public View adView;

    public AdSessionImpl(AdSessionConfiguration adSessionConfiguration, AdSessionContext adSessionContext) {
        this.adSessionConfiguration = adSessionConfiguration;
        this.adSessionContext = adSessionContext;
    }

    @Override
    public void start() {
    }

    @Override
    public void registerAdView(View adView) {
        this.adView = adView;
    }

    @Override
    public void finish() {
        this.adView = null;
    }

    /** Forgets the view only if it is the registered one. */
    @Override
    public void removeAdView(View adView) {
        if (this.adView == adView) {
            this.adView = null;
        }
    }
}
