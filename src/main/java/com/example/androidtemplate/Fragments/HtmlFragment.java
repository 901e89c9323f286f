/*
 * Shows one post in a WebView. On view creation it sets up the WebView, blanks it, resets
 * ModelPostInfo and loads the post for HtmlViewerActivity.id, so that id must be set before the
 * fragment's view is created. When non-empty HTML arrives, it is trimmed, wrapped with the title,
 * Admin's start and end fragments and a CSS block, and loaded. The share button builds its text
 * from Admin.post_title and the same id, and static flags on Admin and MainActivity record that a
 * post is showing.
 */
package com.example.androidtemplate.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.example.androidtemplate.Activities.HtmlViewerActivity;
import com.example.androidtemplate.Activities.MainActivity;
import com.example.androidtemplate.Models.ModelPostInfo;
import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teamup.app_sync.AppSyncPleaseWait;
import com.teamup.app_sync.AppSyncSimpleTextShare;
import com.teamup.app_sync.AppSyncSplitString;

public class HtmlFragment extends Fragment {
    View view;

    Context context;

    WebView web_view;
    FloatingActionButton share_btn;

    final String mimeType = "text/html";
    final String encoding = "UTF-8";
    /**
     * This CSS is appended after the closing HTML fragment. It loads the font file from the app's
     * assets and pads the body.
     */
    String styling = "\n" +
            "\n" +
            "<style type=\"text/css\">\n" +
            "   @font-face {\n" +
            "      font-family: 'Font';\n" +
            "      src:url(\"file:///android_asset/new_font.ttf\")\n" +
            "   }\n" +
            "   body {\n" +
            "      font-family: 'Font', serif;\n" +
            "      padding-bottom: 70px;\n" +
            "      padding:5px;   }\n" +
            "{padding:5px;}</style>";
    /**
     * Set to true in onResume and read from static code elsewhere.
     */
    public static boolean html_viewing = false;
    public static boolean post_viewing=false;

    public HtmlFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.html_fragment, container, false);

        // This throws if the fragment is not attached.
        context = requireActivity();
        Admin.childFragmentManager = getChildFragmentManager();

        share_btn = view.findViewById(R.id.share_btn);
        web_view = view.findViewById(R.id.web_view);
        // Pinch zoom is enabled without the on-screen zoom buttons. JavaScript is on, and the
        // cache is cleared so the post is fetched fresh.
        web_view.getSettings().setBuiltInZoomControls(true);
        web_view.getSettings().setDisplayZoomControls(false);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.clearCache(true);

        LoadHtmlCode();

        Handle_share_btn();

        return view;
    }

    private void Handle_share_btn() {
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String org_share = Admin.post_title + "\nhttps://acmeguide.example/?p=" + HtmlViewerActivity.id;
                AppSyncSimpleTextShare.share(context, org_share);
            }
        });
    }

    private void LoadHtmlCode() {
        Admin.post="post";
        // The WebView is blanked first so the previous post does not show while the new one loads.
        web_view.loadDataWithBaseURL("", "", mimeType, encoding, "");
        AppSyncPleaseWait.showDialog(context, "loading", true);
        // The stale response is cleared before load, so the earlier post's data is not reused.
        ModelPostInfo.response_data.setValue(null);
        ModelPostInfo.load(HtmlViewerActivity.id);
        Admin.show_dashboard.setValue(false);

        // The observer is owned by this view, so it goes when the post is left.
        ModelPostInfo.post_content.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String htmlSource) {
                if (htmlSource != null) {
                    // An empty string is ignored, and the loading dialog stays up.
                    if (htmlSource.length() > 0) {
                        AppSyncPleaseWait.stopDialog(context);

                        // Keep only the part of the post after the FAQ marker
                        if (htmlSource.contains("sc_fs_multi_faq")) {
                            htmlSource = AppSyncSplitString.spit(htmlSource, "sc_fs_multi_faq", 1);
                        }

                        // The page is assembled in this order: start fragment, title in an h3 with
                        // a rule, post body, end fragment, two line breaks, then the styling
                        // block.
                        String combined_html = Admin.startOfHtml + "<h3>" + Admin.post_title + "</h3> <hr> <br>" + htmlSource + Admin.endoOfHtml + "<br><br>" + styling;
                        // replaceAll takes a regex, but "<li>" has no special characters, so only
                        // bare <li> tags match. For example, "<li>Step" becomes "<li> ⦿ Step",
                        // while <li class="x"> is left unchanged.
                        String replaced = combined_html.replaceAll("<li>", "<li> \u29BF ");

                        web_view.loadDataWithBaseURL("", replaced, mimeType, encoding, "");

                        // Ads are allowed only after post content has loaded.
                        MainActivity.show_ad=true;
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flags are reset on every resume. Admin stores its flags as the strings "true" and
        // "false", not booleans.
        html_viewing = true;
        MainActivity.is_on_home=false;
        Admin.post_viewing_ = "true";
        Admin.big_post_viewing = "false";
    }
}
