package com.talviria.wallpapersforgirlsoffline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

public class Market303890 {

    @SuppressLint("NewApi")
    public void runIntent(Context ctx)
    {
        String sublink = ctx.getApplicationContext().getResources().getString(R.string.Market303890_sublink);

        if (BuildFlags.isAmazonBuild()) {

            String id = BuildFlags.extractId(sublink);
            // An empty id means no link is opened and a short error toast is shown instead.
            if (id.length() > 0) {
                BuildFlags.openLink(ctx, "amzn://apps/" + id, "http://www.amazon.com/gp/mas/dl/" + id);
            } else {
                Toast.makeText(ctx, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }

        } else if (BuildFlags.isAlternateStore()) {

            String storeLink = BuildFlags.getAlternateStoreLink(ctx, sublink);
            // A null or empty alternate link is skipped silently, with no toast.
            if (storeLink != null && !storeLink.equals("")) {
                BuildFlags.openLink(ctx, storeLink, storeLink);
            }

        } else {
            // Web fallback URL for the market:// link, chosen by the sublink's prefix
            String link;
            if (sublink.startsWith("details?") || sublink.startsWith("developer?")) {
                link = "http://play.google.com/store/apps/" + sublink;
            } else if(sublink.startsWith("dev?")) {
                link = "https://play.google.com/store/apps/" + sublink;
            } else {
                link = "http://play.google.com/store/" + sublink;
            }
            BuildFlags.openLink(ctx, "market://" + sublink, link);
        }
    }
}
