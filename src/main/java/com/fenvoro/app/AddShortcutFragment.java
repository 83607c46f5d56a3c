/*
 * Lets the user make a home-screen shortcut for a page. onViewReady wires the toolbar and fields
 * and hides them behind a spinner. It then fills title, URL and icon from the page's web manifest
 * or, when none is available, from the tab's URL, title and favicon; the icon callback stores
 * mIconBitmap and reveals the form. The user may swap the icon by picking an image, which passes
 * through an optional crop step in onActivityResult. onSaveClicked checks the fields, builds a
 * launch intent for NormalActivity, pins it (ShortcutManager on Android O and later, the install
 * broadcast before that) and pops the fragment off the back stack.
 */
package com.fenvoro.app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fenvoro.app.view.PuffinToolbar;
import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.IconLink;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.lemonade.webapp.WebappManifestManager;
import com.fenvoro.puffinCloudappsPaid.R;
import com.fenvoro.tab.Tab;

import java.io.File;
import java.io.IOException;

import org.chromium.base.Callback;

import unnamed.AddShortcutEvent;
import unnamed.AnalyticsLogger2;
import unnamed.BaseFragment;
import unnamed.BitmapUtils;
import unnamed.FaviconLoadTask;
import unnamed.ImageUtils;
import unnamed.ManifestIconLoadTask;
import unnamed.PermissionHelper;
import unnamed.Preconditions;
import unnamed.LogUtil2;

public class AddShortcutFragment extends BaseFragment {

    public static final String LOGTAG = AddShortcutFragment.class.getName();

    /**
     * The tab the shortcut is made from. onViewReady reads its page, URL, title, favicon and
     * thumbnail, so it must be set before the view is ready.
     */
    public Tab mTab;

    /**
     * Chooses only the toolbar title: ADD_WEB_APP shows add_web_app, and any other value shows
     * add_shortcut.
     */
    public AddShortcutEvent.ShortcutType mMode;

    /**
     * These view fields are filled by AddShortcutFragment_ViewBinding and set back to null by its
     * unbind.
     */
    public PuffinToolbar mToolbar;

    public EditText mTitleText;

    public EditText mUrlText;

    public ImageView mIcon;

    public Button mCustomIconButton;

    public ProgressBar mLoadingIcon;

    // The bitmap to use as the shortcut icon
    public Bitmap mIconBitmap;

    // This is only valid if a manifest has been loaded
    @Nullable
    public WebappManifestManager.ManifestData mManifestInfo = null;

    public AddShortcutFragment(Tab tab, AddShortcutEvent.ShortcutType mode) {
        mTab = tab;
        mMode = mode;
    }

    /**
     * The system's constructor for a fragment it restores with its activity. Only AddShortcutActivity
     * keeps its fragments, and it hands the restored one its tab again.
     */
    public AddShortcutFragment() {
        this(null, AddShortcutEvent.ShortcutType.ADD_WEB_APP);
    }

    /**
     * Marks a required field with a red border whenever its text is blank after trimming, so "   "
     * is flagged. It removes the border once any other character is present.
     */
    private static class RequiredFieldWatcher implements TextWatcher {
        public View mView;

        public RequiredFieldWatcher(View view) {
            mView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().trim().length() == 0) {
                mView.setBackgroundResource(R.drawable.rectangle_red_border);
            } else {
                mView.setBackground(null);
            }
        }
    }

    /**
     * With false it hides the inputs and the icon picker, disables the toolbar's save button and
     * shows the spinner; true reverses every one of those. Saving is therefore impossible until an
     * icon callback has run.
     */
    public final void setLoadingState(boolean hasFinishedLoading) {
        if (!hasFinishedLoading) {
            mTitleText.setVisibility(View.INVISIBLE);
            mUrlText.setVisibility(View.INVISIBLE);
            mToolbar.setRightButtonEnabled(false);
            mIcon.setVisibility(View.GONE);
            mCustomIconButton.setVisibility(View.GONE);
            mLoadingIcon.setVisibility(View.VISIBLE);
        } else {
            mTitleText.setVisibility(View.VISIBLE);
            mUrlText.setVisibility(View.VISIBLE);
            mToolbar.setRightButtonEnabled(true);
            mIcon.setVisibility(View.VISIBLE);
            mCustomIconButton.setVisibility(View.VISIBLE);
            mLoadingIcon.setVisibility(View.GONE);
        }
    }

    /**
     * When the title or URL is empty it only moves focus there, so the screen stays open for
     * correction. With both set it pins a shortcut only if an icon bitmap exists. With no bitmap
     * it makes no shortcut but still pops the back stack, which closes the screen.
     */
    public final void onSaveClicked(View view) {
        Context context = getActivity();
        if (mTitleText.getText().length() == 0) {
            mTitleText.requestFocus();
            return;
        } else if (mUrlText.getText().length() == 0) {
            mUrlText.requestFocus();
            return;
        }

        AnalyticsLogger2.logEvent("Menu_AddToHomeScreen_Done");

        if (mIconBitmap != null) {
            Uri url = Uri.parse(mUrlText.getText().toString());
            String title = mTitleText.getText().toString();
            Bitmap icon = mIconBitmap;
            WebappManifestManager.ManifestData manifest = mManifestInfo;

            // Add a shortcut via Intent
            Intent shortcutIntent = new Intent(context, NormalActivity.class);
            // The launch intent opens the URL as its data in NormalActivity and carries the title
            // under the name extra. Both pin paths below launch this same intent.
            shortcutIntent.setAction(Intent.ACTION_VIEW);
            shortcutIntent.setData(url);
            shortcutIntent.putExtra("name", title);
            // The icon is carried as Base64 text in the launch intent, in addition to being the
            // shortcut's own icon.
            shortcutIntent.putExtra("icon", BitmapUtils.encodeBase64(icon));

            // Manifest extras are added only when a manifest was loaded: scopeUri when the
            // manifest has a scope, and force_orientation for the four orientation values listed.
            // Any other orientation value adds no extra.
            if (manifest != null) {
                if (manifest.scope != null) {
                    shortcutIntent.putExtra("scopeUri", manifest.scope.toString());
                }

                switch (manifest.orientation) {
                    // Landscape locks
                    case 3:
                    case 6:
                        shortcutIntent.putExtra(
                                "force_orientation",
                                Configuration.ORIENTATION_LANDSCAPE);
                        break;
                    // Portrait locks
                    case 1:
                    case 7:
                        shortcutIntent.putExtra(
                                "force_orientation",
                                Configuration.ORIENTATION_PORTRAIT);
                        break;
                }
            }

            // Android O and later pin through ShortcutManager, which needs an id per shortcut. The
            // id here is built from the prefix and the current time in milliseconds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String shortcutIdPrefix = "pinShortcut_";
                String id = LogUtil2.startBuilder(shortcutIdPrefix)
                                .append(System.currentTimeMillis())
                                .toString();

                ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, id);

                builder.setIntent(shortcutIntent);
                builder.setShortLabel(title);
                builder.setIcon(Icon.createWithBitmap(icon));

                // The three launcher flags are attached as shortcut extras only when
                // LemonUtilities.isPlusBuild is true.
                if (LemonUtilities.isPlusBuild()) {
                    PersistableBundle persistableBundle = new PersistableBundle();

                    persistableBundle.putBoolean("com.fenvoro.internal.intent.extra.DISABLE_BADGE", true);
                    persistableBundle.putBoolean("com.fenvoro.internal.intent.extra.REQUEST_SHORTCUT_SKIP_CONFIRM", true);
                    persistableBundle.putBoolean("com.fenvoro.internal.intent.extra.REMOVE_DYNAMIC_SHORTCUT", true);

                    builder.setExtras(persistableBundle);
                }

                ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                // Passing a null callback means the fragment is not told whether the user accepted
                // the pin request.
                shortcutManager.requestPinShortcut(builder.build(), null);

            } else {
                // Before Android O the launcher install broadcast is used, with duplicate set to
                // false to ask the launcher not to add a second copy of an existing shortcut.
                Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
                addIntent.putExtra("duplicate", false);
                context.sendBroadcast(addIntent);

                // After the broadcast, the home screen is started in a new task.
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        }
        // Runs on every path past validation, including when no icon exists. In
        // AddShortcutActivity, emptying the back stack this way finishes the activity.
        getFragmentManager().popBackStack();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_add_shortcut;
    }

    // Request 1 returns a picked image, request 2 returns the cropped image
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                if (uri != null) {
                    Context context = getContext();

                    Intent intent = new Intent("com.android.camera.action.CROP");

                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    intent.setDataAndType(data.getData(), "image/*");

                    // An empty handler list means no app answers the crop action. The picked image
                    // is then loaded scaled to the icon view's current size and used without
                    // cropping.
                    if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                        Bitmap image = ImageUtils.loadScaledBitmap(getContext(), uri,
                                mIcon.getWidth(), mIcon.getHeight());

                        // If loading fails and returns null, nothing changes and the previous icon
                        // stays.
                        if (image != null) {
                            mIcon.setImageBitmap(image);

                            // The stored icon is a 48dp square in pixels, rounded up: density 1.33
                            // gives ceil(63.84) = 64 px per side. The view keeps the unscaled
                            // image.
                            int desiredSize = (int) Math.ceil(
                                    48f * getResources().getDisplayMetrics().density);

                            Bitmap scaledImage = Bitmap.createScaledBitmap(
                                    image, desiredSize, desiredSize, true);

                            if (scaledImage != null) {
                                image = scaledImage;
                            }
                            mIconBitmap = image;
                        }
                    } else {
                        try {
                            intent.setData(data.getData());
                            intent.putExtra("crop", "true");

                            // Icons are square
                            intent.putExtra("aspectX", 1);
                            intent.putExtra("aspectY", 1);

                            // Use the size of the drawable in our mIcon view
                            intent.putExtra("outputX", mIcon.getWidth());
                            intent.putExtra("outputY", mIcon.getHeight());

                            intent.putExtra("return-data", false);

                            // The crop app is given a new temp file in the external cache
                            // directory as its output, and its result comes back as request 2.
                            File outputFile = File.createTempFile(
                                    "shortcut_icon", ".png", context.getExternalCacheDir());

                            intent.putExtra("output", Uri.fromFile(outputFile));

                            startActivityForResult(intent, 2);

                        } catch (IOException e) {
                            // Cropping is skipped if the temp file can't be created
                        }
                    }
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // The crop result is read from the path of the returned URI. The file is deleted
                // only after it has decoded, and an undecodable result leaves the current icon
                // unchanged.
                Uri croppedUri = data.getData();
                if (croppedUri != null) {
                    Bitmap croppedImage = BitmapFactory.decodeFile(croppedUri.getPath());
                    if (croppedImage != null) {
                        File croppedFile = new File(croppedUri.getPath());
                        if (croppedFile.exists()) {
                            croppedFile.delete();
                        }

                        mIcon.setImageBitmap(croppedImage);

                        // Uses the same 48dp sizing as the uncropped path: density 3.0 gives 144
                        // px per side.
                        int desiredSize = (int) Math.ceil(48
                                * getResources().getDisplayMetrics().density);
                        Bitmap scaledImage = Bitmap.createScaledBitmap(croppedImage, desiredSize,
                                desiredSize, true);

                        if (scaledImage != null) {
                            croppedImage = scaledImage;
                        }
                        mIconBitmap = croppedImage;
                    }
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        AnalyticsLogger2.logEvent("Menu_AddToHomeScreen_Back");
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewReady() {
        if (mMode == AddShortcutEvent.ShortcutType.ADD_WEB_APP) {
            mToolbar.setTitle(getString(R.string.add_web_app));
        } else {
            mToolbar.setTitle(getString(R.string.add_shortcut));
        }

        mTitleText.addTextChangedListener(new RequiredFieldWatcher(mTitleText));
        mUrlText.addTextChangedListener(new RequiredFieldWatcher(mUrlText));

        mToolbar.setBackButton(view -> getFragmentManager().popBackStack());
        mToolbar.setRightButton(this::onSaveClicked);

        // The picker opens only after the storage permission is granted; a denial does nothing.
        // Its result arrives as request 1 in onActivityResult.
        mCustomIconButton.setOnClickListener(v -> {
            PermissionHelper.requestPermissionsWithResult(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    (granted) -> {
                        if (granted) {
                            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, 1);
                        }
                    });
        });

        // The form stays hidden with save disabled until one of the icon callbacks below calls
        // setLoadingState(true).
        setLoadingState(false);

        // Check for a web manifest
        final PuffinPage page = mTab.puffinPage;

        // With no browser connection or no page to ask, the manifest lookup is skipped and the
        // tab's own data fills the form.
        if (!BrowserClient.instance.isConnected() || page == null) {
            fillFromTab();

        } else {
            // A null manifest falls back to the tab. Otherwise the manifest is kept in
            // mManifestInfo, where onSaveClicked reads its scope and orientation.
            WebappManifestManager.requestManifest(page, manifestInfo -> {
                if (manifestInfo == null) {
                    fillFromTab();
                } else {
                    mManifestInfo = manifestInfo;

                    Uri startUrl = manifestInfo.startUrl;
                    // An empty start URL falls back to the tab's URL.
                    if (Preconditions.isNullOrEmpty(startUrl.toString())) {
                        startUrl = Uri.parse(mTab.getUrl());
                    }

                    // The title is tried in this order: short name, then name, then tab title,
                    // skipping each one that isNullOrEmpty holds for. A short name "" and a name
                    // "Mail" give "Mail".
                    String title = manifestInfo.shortName;
                    if (Preconditions.isNullOrEmpty(title)) {
                        title = manifestInfo.name;
                    }
                    if (Preconditions.isNullOrEmpty(title)) {
                        title = mTab.getDisplayTitle();
                    }

                    mUrlText.setText(startUrl.toString());
                    mTitleText.setText(title);

                    // Works like the callback in fillFromTab: it stores the bitmap, shows it and
                    // reveals the form.
                    Callback<Bitmap> callback = bitmap -> {
                        // Keep reference to the image in case the user wants
                        // to keep the default icon rather than choose their own
                        mIconBitmap = bitmap;
                        mIcon.setImageBitmap(mIconBitmap);
                        setLoadingState(true);
                    };

                    ContextThemeWrapper context = getActivity();
                    Bitmap defaultIcon = mTab.getPageThumbnail();
                    float density = context.getResources().getDisplayMetrics().density;

                    // selectBestMatch picks among the manifest's icons using DESIRED_SHORTCUT_SIZE
                    // and the screen density. With no match the callback gets null and the form is
                    // revealed without an icon. A later save then makes no shortcut unless the
                    // user picks an image.
                    WebappManifestManager.ImageResource selectedIcon = Preconditions.selectBestMatch(
                            manifestInfo.icons,
                            IconLink.DESIRED_SHORTCUT_SIZE,
                            density);

                    if (selectedIcon == null) {
                        callback.onResult(null);
                    } else {
                        new ManifestIconLoadTask(this,
                                context,
                                selectedIcon,
                                defaultIcon,
                                title,
                                density,
                                callback)
                                .execute();
                    }
                }
            });
        }
    }

    // Fills the fields from the tab when no web manifest is available
    public final void fillFromTab() {
        // URL and title come straight from the tab. For AddShortcutActivity's placeholder tab,
        // that means an empty URL and the name from the launch intent.
        mUrlText.setText(mTab.getUrl());
        mTitleText.setText(mTab.getDisplayTitle());

        // Whatever bitmap the task hands back, null included, becomes mIconBitmap, and the form is
        // revealed either way.
        Callback<Bitmap> callback = bitmap -> {
            // Keep reference to the image in case the user wants
            // to keep the default icon rather than choose their own
            mIconBitmap = bitmap;
            mIcon.setImageBitmap(mIconBitmap);
            setLoadingState(true);
        };

        new FaviconLoadTask(this,
                getActivity(),
                mTab.faviconUrl,
                mTab.getPageThumbnail(),
                mTab.getDisplayTitle(),
                callback)
                .execute();
    }
}
