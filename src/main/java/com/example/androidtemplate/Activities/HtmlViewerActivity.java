/*
 * Shows one post inside a WebView, or hands an address to an external opener when the id is a
 * link. Callers set the static id (and Admin.post_title) before launching; onCreate sets up the
 * toolbar and WebView, then LoadHtmlCode either asks ModelPostInfo for the content or opens the
 * link and finishes. Post content arrives through the post_content LiveData observer, which wraps
 * it in the shared page start and end plus local styling before rendering. The share button builds
 * a link from the same static id.
 */
package com.example.androidtemplate.Activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.example.androidtemplate.Models.ModelPostInfo;
import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teamup.app_sync.AppSyncChangeNavigationColor;
import com.teamup.app_sync.AppSyncOpenUrl;
import com.teamup.app_sync.AppSyncPleaseWait;
import com.teamup.app_sync.AppSyncSimpleTextShare;
import com.teamup.app_sync.AppSyncSplitString;

public class HtmlViewerActivity extends AppCompatActivity {
    final String mimeType = "text/html";
    final String encoding = "UTF-8";
    Context context;
    WebView web_view;
    FloatingActionButton share_btn;

    /**
     * Set by callers before this activity starts; Notifications writes a post id here, and any
     * value containing "http" is treated as an external link instead.
     */
    String code = "";
    public static String id = "111";
    /**
     * CSS appended after the page end, loading the font from the app's assets and padding the body
     * by 15px.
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
            "      padding:15px;       margin-bottom:0px" +
            "   }\n" +
            "{padding:15px;}</style>";
    LinearLayout recomendation_liner;

    @Override


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSyncChangeNavigationColor.change(HtmlViewerActivity.this);
        setContentView(R.layout.activity_html_viewer);
        Admin.HandleToolBar(this,Admin.post_title,findViewById(R.id.go_back_img),findViewById(R.id.title_head_txt));
        context=this;
        web_view=findViewById(R.id.web_view) ;
        share_btn=findViewById(R.id.share_btn);

        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        web_view.getSettings().setBuiltInZoomControls(true);
        web_view.getSettings().setDisplayZoomControls(false);
        web_view.getSettings().setJavaScriptEnabled(true);

        LoadHtmlCode();
        Handle_share_btn();
    }


    private void Handle_share_btn() {
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the static id at click time, so the link matches the post this screen
                // loaded.
                String share_msg=Admin.post_title+"\nhttps://site.example/?p="+HtmlViewerActivity.id;
                AppSyncSimpleTextShare.share(context,share_msg);
            }
        });
    }


    private void LoadHtmlCode() {
        Log.wtf("Hulk-"+this.getClass().getName()+"-"+ Admin.getLineNumber(),"id: "+id);
        if(!id.contains("http")){

            // The wait dialog stays up until the observer receives non-null content.
            AppSyncPleaseWait.showDialog(context,"loading",true);

            // Clears any earlier result held in the shared model before a new load starts.
            ModelPostInfo.response_data.setValue(null);

            ModelPostInfo.load(id);

            ModelPostInfo.post_content.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String data) {
                    // null until this post's content arrives
                    if(data==null){
                        return;
                    }
                    AppSyncPleaseWait.stopDialog(context);

                    // When the marker is present, the content is replaced by the piece
                    // AppSyncSplitString.spit returns for index 1; other content is used whole.
                    if(data.contains("sc_fs_multi_faq")){
                        data= AppSyncSplitString.spit(data,"sc_fs_multi_faq",1);
                    }


                    // replaceAll takes a regex, but these patterns hold no special characters, so
                    // each list-item open tag becomes "*" and each close tag is dropped.
                    String value = (
                            Admin.startOfHtml +
                                    data +
                                    Admin.endoOfHtml +
                                    styling)
                            .replaceAll("<li>", "*")
                            .replaceAll("</li>","")
                            ;
                    // An empty base URL is passed, so the page itself names any resources, such as
                    // the asset font in the styling.
                    web_view.loadDataWithBaseURL("", value, mimeType, encoding, "");

                }
            });
        }else{
            // The activity finishes right after handing the link off, so nothing is left on screen
            // behind it.
            AppSyncOpenUrl.openUrl(context,id);
            finish();
            Admin.OverrideNow(context);
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Admin.OverrideNow(context);
    }
}
