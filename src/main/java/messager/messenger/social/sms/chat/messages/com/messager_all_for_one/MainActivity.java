/*
 * Presents a screen of rows, one per external app, and each row opens the matching installed app,
 * with Google Mobile Ads banner and interstitial ads around it. onCreate shows a spinner and
 * requests a banner and a startup interstitial. It then binds every row to a click listener that
 * asks the PackageManager for that package's launch intent, and calls one show*IfInstalled method
 * per row to hide rows whose package is absent. A share icon opens a chooser with a plain-text
 * store link, and a back press loads a second interstitial and finishes the activity from its
 * callbacks. One ProgressDialog is shared by onCreate, every ad listener, onBackPressed and
 * onDestroy.
 */
package messager.messenger.social.sms.chat.messages.com.messager_all_for_one;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class MainActivity extends AppCompatActivity {


    /**
     * Each row is found by id in onCreate and gets a click listener there, and is then set VISIBLE
     * or GONE by its own show*IfInstalled method, so a row's view id, field and method must stay
     * matched.
     */
    LinearLayout sms_facebook;
    LinearLayout sms_hangouts;
    LinearLayout sms_instagram;
    LinearLayout sms_line;
    LinearLayout sms_messenger;
    LinearLayout sms_pinterest;
    LinearLayout sms_skype;
    LinearLayout sms_snapchat;
    LinearLayout sms_telegram;
    LinearLayout sms_tumblr;
    LinearLayout sms_viber;
    LinearLayout sms_whatsapp;
    LinearLayout sms_youtube;
    AppCompatImageView msg_share;
    /**
     * Each package name is used twice per row: by getLaunchIntentForPackage in the row's click
     * listener and by its show*IfInstalled call. Changing one string therefore changes both what
     * the row launches and whether the row is shown.
     */
    public String skype = "com.skype.raider";
    public String whatsapp = "com.whatsapp";
    public String facebookmessage = "com.facebook.orca";
    public String facebook = "com.facebook.katana";
    public String line = "jp.naver.line.android";
    public String viber = "com.viber.voip";
    public String telegram = "org.telegram.messenger";
    public String Hangout = "com.google.android.talk";
    public String tumblr = "com.tumblr";
    public String instagram = "com.instagram.android";
    public String Twitter = "com.twitter.android";
    public String SnapChat = "com.snapchat.android";
    public String pinterest = "com.pinterest";
    public String youtube = "com.google.android.youtube";
    /**
     * The banner view comes from the layout, while the startup interstitial is created once in
     * onCreate.
     */
    private PublisherAdView mPublisherAdView;
    private PublisherInterstitialAd mPublisherInterstitialAd;
    /**
     * Replaced by a new ad on every back press; the listener set in onBackPressed works on its own
     * captured instance rather than on this field.
     */
    PublisherInterstitialAd mExitPublisherInterstitialAd;
    /**
     * A single spinner shared by the startup ad, the exit ad and onDestroy. It is built only in
     * onCreate, and onBackPressed and onDestroy use it without a null check, so it must exist
     * before either runs.
     */
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The spinner is shown before either ad is requested and stays up until a startup-ad
        // callback dismisses it; if none of those callbacks fires, it stays on screen.
        mProgressDialog = new ProgressDialog(MainActivity.this);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMessage("loading ads..");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();
        mPublisherAdView = findViewById(R.id.publisherAdView);
        // The banner gets its own request and no listener, so its outcome never affects the
        // spinner; only the interstitial callbacks below dismiss it.
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mPublisherAdView.loadAd(adRequest);
        mPublisherInterstitialAd = new PublisherInterstitialAd(MainActivity.this);
        // setAdUnitId has to come before loadAd, because the library rejects a load that has no
        // unit id.
        mPublisherInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());

        // For a normal start, the load succeeds and onAdLoaded dismisses the spinner and shows the
        // ad. onAdOpened and onAdClosed then dismiss again, which has no further effect on a
        // dialog that is already closed.
        mPublisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mProgressDialog.dismiss();
                mPublisherInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // On failure the error code is ignored and only the spinner goes, leaving the rows
                // usable with no ad.
                mProgressDialog.dismiss();
            }

            @Override
            public void onAdOpened() {
                mProgressDialog.dismiss();
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                mProgressDialog.dismiss();
            }
        });


        sms_facebook = findViewById(R.id.itemFacebook);
        msg_share = findViewById(R.id.msg_share);

        msg_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with type text/plain and the link in EXTRA_TEXT reaches any app that
                // accepts shared text. createChooser makes the system list those apps every time
                // instead of using a remembered default, and request code 1 tags the result
                // returned to this activity.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.sms.chat.social.messenger.messenger";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivityForResult(Intent.createChooser(sharingIntent, "Messenger:"), 1);

            }
        });

        sms_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getLaunchIntentForPackage returns null when the package is missing or has no
                // launcher entry, so a tap on a row whose app was removed after the visibility
                // check starts nothing.
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(facebook);
                if (launchIntent != null) {
                    startActivity(launchIntent);//null pointer check in case package name was not found
                }
            }
        });
        // Every later row repeats this pattern and differs only in the view id and the package
        // field it passes. A new row needs both, plus a matching show*IfInstalled call below.
        sms_hangouts = findViewById(R.id.itemHangouts);
        sms_hangouts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(Hangout);
                if (launchIntent != null) {
                    startActivity(launchIntent);//null pointer check in case package name was not found
                }
            }
        });
        sms_instagram = findViewById(R.id.itemInstagram);
        sms_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(instagram);
                if (launchIntent != null) {
                    startActivity(launchIntent);//null pointer check in case package name was not found
                }
            }
        });
        sms_line = findViewById(R.id.itemLine);
        sms_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(line);
                if (launchIntent != null) {
                    startActivity(launchIntent);//null pointer check in case package name was not found
                }
            }
        });
        sms_messenger = findViewById(R.id.itemMessenger);
        sms_messenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(facebookmessage);
                if (launchIntent != null) {
                    startActivity(launchIntent);//null pointer check in case package name was not found
                }
            }
        });
        sms_pinterest = findViewById(R.id.itemPinterest);
        sms_pinterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(pinterest);
                if (launchIntent != null) {
                    startActivity(launchIntent);//null pointer check in case package name was not found
                }
            }
        });
        sms_skype = findViewById(R.id.itemSkype);
        sms_skype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(skype);
                if (launchIntent != null) {
                    startActivity(launchIntent);//null pointer check in case package name was not found
                }
            }
        });
        sms_snapchat = findViewById(R.id.itemSnapChat);
        sms_snapchat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(SnapChat);
                if (launchIntent != null) {
                    startActivity(launchIntent);//null pointer check in case package name was not found
                }
            }
        });
        sms_telegram = findViewById(R.id.itemTelegram);
        sms_telegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(telegram);
                if (launchIntent != null) {
                    startActivity(launchIntent);//null pointer check in case package name was not found
                }
            }
        });
        sms_tumblr = findViewById(R.id.itemTumblr);
        sms_tumblr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(tumblr);
                if (launchIntent != null) {
                    startActivity(launchIntent);//null pointer check in case package name was not found
                }
            }
        });
        sms_viber = findViewById(R.id.itemViber);
        sms_viber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(viber);
                if (launchIntent != null) {
                    startActivity(launchIntent);//null pointer check in case package name was not found
                }
            }
        });
        sms_whatsapp = findViewById(R.id.itemWhatsapp);
        sms_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(whatsapp);
                if (launchIntent != null) {
                    startActivity(launchIntent);//null pointer check in case package name was not found
                }
            }
        });
        sms_youtube = findViewById(R.id.itemYoutube);
        sms_youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(youtube);
                if (launchIntent != null) {
                    startActivity(launchIntent);//null pointer check in case package name was not found
                }
            }
        });
        // These checks run after all listeners are attached and only once per onCreate, so an app
        // installed or removed while the screen is open changes the list only after the activity
        // is recreated. A GONE row keeps its listener but cannot be tapped.
        showFacebookIfInstalled(facebook);
        showHangoutsIfInstalled(Hangout);
        showInstagramIfInstalled(instagram);
        showLineIfInstalled(line);
        showMessengerIfInstalled(facebookmessage);
        showSkypeIfInstalled(skype);
        showPinterestIfInstalled(pinterest);
        showSnapChatIfInstalled(SnapChat);
        showTelegramIfInstalled(telegram);
        showTumblrIfInstalled(tumblr);
        showViberIfInstalled(viber);
        showWhatsappIfInstalled(whatsapp);
        showYoutubeIfInstalled(youtube);
    }

    /**
     * Shows the sms_facebook item when packageName is installed. Otherwise it uses GONE, so the
     * item takes no space and the remaining items close the gap. The other show*IfInstalled
     * methods do the same for their own item.
     */
    public void showFacebookIfInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = isPackageInstalled(packageName, pm);
        if (app_installed) {
            sms_facebook.setVisibility(View.VISIBLE);

        } else {
            sms_facebook.setVisibility(View.GONE);
        }

        // Every show*IfInstalled method logs with the same tag and text, so the log line shows the
        // true or false result but not which package was checked.
        Log.d("TAG", "someMethod: " + app_installed);
    }
    public void showHangoutsIfInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = isPackageInstalled(packageName, pm);
        if (app_installed) {
            sms_hangouts.setVisibility(View.VISIBLE);

        } else {
            sms_hangouts.setVisibility(View.GONE);
        }

        Log.d("TAG", "someMethod: " + app_installed);
    }

    public void showInstagramIfInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = isPackageInstalled(packageName, pm);
        if (app_installed) {
            sms_instagram.setVisibility(View.VISIBLE);

        } else {
            sms_instagram.setVisibility(View.GONE);
        }

        Log.d("TAG", "someMethod: " + app_installed);
    }

    public void showLineIfInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = isPackageInstalled(packageName, pm);
        if (app_installed) {
            sms_line.setVisibility(View.VISIBLE);

        } else {
            sms_line.setVisibility(View.GONE);
        }

        Log.d("TAG", "someMethod: " + app_installed);
    }

    public void showMessengerIfInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = isPackageInstalled(packageName, pm);
        if (app_installed) {
            sms_messenger.setVisibility(View.VISIBLE);

        } else {
            sms_messenger.setVisibility(View.GONE);
        }

        Log.d("TAG", "someMethod: " + app_installed);
    }

    public void showPinterestIfInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = isPackageInstalled(packageName, pm);
        if (app_installed) {
            sms_pinterest.setVisibility(View.VISIBLE);

        } else {
            sms_pinterest.setVisibility(View.GONE);
        }

        Log.d("TAG", "someMethod: " + app_installed);
    }

    public void showSkypeIfInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = isPackageInstalled(packageName, pm);
        if (app_installed) {
            sms_skype.setVisibility(View.VISIBLE);

        } else {
            sms_skype.setVisibility(View.GONE);
        }

        Log.d("TAG", "someMethod: " + app_installed);
    }

    public void showSnapChatIfInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = isPackageInstalled(packageName, pm);
        if (app_installed) {
            sms_snapchat.setVisibility(View.VISIBLE);

        } else {
            sms_snapchat.setVisibility(View.GONE);
        }

        Log.d("TAG", "someMethod: " + app_installed);
    }

    public void showTelegramIfInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = isPackageInstalled(packageName, pm);
        if (app_installed) {
            sms_telegram.setVisibility(View.VISIBLE);

        } else {
            sms_telegram.setVisibility(View.GONE);
        }

        Log.d("TAG", "someMethod: " + app_installed);
    }

    public void showTumblrIfInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = isPackageInstalled(packageName, pm);
        if (app_installed) {
            sms_tumblr.setVisibility(View.VISIBLE);

        } else {
            sms_tumblr.setVisibility(View.GONE);
        }

        Log.d("TAG", "someMethod: " + app_installed);
    }

    public void showViberIfInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = isPackageInstalled(packageName, pm);
        if (app_installed) {
            sms_viber.setVisibility(View.VISIBLE);

        } else {
            sms_viber.setVisibility(View.GONE);
        }

        Log.d("TAG", "someMethod: " + app_installed);
    }

    public void showWhatsappIfInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = isPackageInstalled(packageName, pm);
        if (app_installed) {
            sms_whatsapp.setVisibility(View.VISIBLE);

        } else {
            sms_whatsapp.setVisibility(View.GONE);
        }

        Log.d("TAG", "someMethod: " + app_installed);
    }

    public void showYoutubeIfInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = isPackageInstalled(packageName, pm);
        if (app_installed) {
            sms_youtube.setVisibility(View.VISIBLE);

        } else {
            sms_youtube.setVisibility(View.GONE);
        }

        Log.d("TAG", "someMethod: " + app_installed);
    }

    /**
     * Returns true when getPackageInfo finds the package, with flags 0 asking only for basic data.
     * NameNotFoundException is the only caught case and maps to false, so any other exception from
     * the package manager reaches the caller.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // A rotation destroys this screen while an ad may still be loading, so its spinner goes too.
        mProgressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity closes only through the finish calls
        // in the exit-ad callbacks below. The same spinner as at startup is shown while this ad
        // loads.
        mProgressDialog.show();
        // A new exit ad and request are made on every press, so pressing back twice starts two
        // loads, and each load's own listener may show its ad and finish the activity.
        mExitPublisherInterstitialAd = new PublisherInterstitialAd(MainActivity.this);
        mExitPublisherInterstitialAd.setAdUnitId("YOUR_EXIT_INTERSTITIAL_AD_UNIT_ID");
        mExitPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
        // The final local copy lets the anonymous listener reach the ad, and ties the listener to
        // this press's instance even if a later press reassigns the field.
        final PublisherInterstitialAd exitAd = mExitPublisherInterstitialAd;

        mExitPublisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // A loaded ad is shown but the activity is not finished yet; finishing happens in
                // onAdOpened, so the ad opens first and the screen closes behind it.
                mProgressDialog.dismiss();
                exitAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A failed load finishes the activity at once, so back still exits when no ad can
                // be shown.
                mProgressDialog.dismiss();
                finish();
            }

            @Override
            public void onAdOpened() {
                mProgressDialog.dismiss();
                finish();
            }

            @Override
            public void onAdLeftApplication() {
                // Tapping through the ad to another app also finishes this screen, and the spinner
                // was already dismissed when the ad loaded.
                finish();
            }

            @Override
            public void onAdClosed() {
                mProgressDialog.dismiss();
                finish();
            }
        });

    }
}
