/*
 * Drives a RecyclerView list for one article page: a content row rendered in a WebView, plus
 * comment rows, each row type backed by its own holder. The article arrives through setArticleData
 * and is read by every non-comment branch of a(BaseViewHolder, int); comment rows use the
 * CommentBean returned by g(position). a(int) picks each position's type, and createItemViewHolder
 * maps that type to a holder. For the content row, Jsoup rewrites the HTML before loading. After
 * the page finishes, injected JavaScript resizes images and sends image taps back through the
 * JsInterface bridge to the activity's handler.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.util.TimeUtil;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.ArticleData;
import com.lormetix.client.entity.experience.CommentBean;
import com.lormetix.client.ui.activity.experience.ExperienceDetailActivity;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.SpannableUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ExperienceDetailAdapter extends BaseMixtureAdapter<CommentBean> {

    /**
     * Null until setArticleData runs. While it is null, the header, content, like, next and tag
     * rows leave their views as they are.
     */
    private ArticleData articleData;
    /**
     * Used to launch activities, read string resources, and reach its handler field from the
     * JavaScript bridge.
     */
    private BaseCompatActivity activity;

    /**
     * Reloaded from R.string.Reply on every comment bind, then used as the prefix of a reply line.
     */
    private String replyText;
    private String logTag = "ExperienceDetailAdapter";

    public ExperienceDetailAdapter(BaseCompatActivity activity, ItemClickListener clickListener, ItemLongListener longListener) {
        super(clickListener, longListener);
        this.activity = activity;
    }

    /**
     * Parses the article HTML with Jsoup, which wraps a fragment in a full html/head/body
     * document. It sets width="100%" and height="auto" on every img element and returns the
     * serialized document that is then loaded into the WebView. Markup with no img tags only gains
     * the document wrapper.
     */
    private String addImageSizeAttributes(String html) {
        Document doc = Jsoup.parse(html);
        for (Element img : doc.select("img")) {
            img.attr("width", "100%")
                    .attr("height", "auto");
        }

        Log.i("VACK", doc.toString());
        return doc.toString();
    }

    /**
     * Fills a holder according to its runtime class; position is used only for comment rows. Every
     * article branch checks articleData first, so nothing is written to those rows until
     * setArticleData has been called.
     */
    @Override
    protected void a(BaseViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;

            if (ValidateUtil.isNotNull(articleData)) {
                headViewHolder.tvTitle.setText(articleData.getData().getTitle());

                headViewHolder.tvAuthor.setText(articleData.getData().getPostAuthorName());

                headViewHolder.tvDate.setText(TimeUtil.formatDate(articleData.getData().getDate(), "yyyy年MM月dd日"));
            }
        } else if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            if (ValidateUtil.isNotNull(articleData)) {
                // WebView setup reruns on every bind of this row. JavaScript must be on for the
                // scripts injected in onPageFinished, and the bridge is registered under
                // "imagelistner", the same name the injected click script calls.
                contentViewHolder.wvLoad.getSettings().setJavaScriptEnabled(true);
                contentViewHolder.wvLoad.getSettings().setSavePassword(false);
                contentViewHolder.wvLoad.setBackgroundColor(Color.TRANSPARENT);
                contentViewHolder.wvLoad.addJavascriptInterface(new JsInterface(e()), "imagelistner");
                contentViewHolder.wvLoad.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Links on the article site open another detail screen; any other URL goes
                        // to an external ACTION_VIEW intent. Returning true stops the WebView from
                        // navigating by itself in both cases.
                        if (url.indexOf("http://www.learning-site.example/") != -1) {
                            String id = url.substring(url.indexOf("info/") + 5, url.length() - 5);
                            int infoId = Integer.parseInt(id);
                            ExperienceDetailActivity.launchFromActivity(activity, infoId);
                        } else {
                            Uri uri = Uri.parse(url);
                            // 启动浏览器
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // If no installed app can handle the URI, startActivity throws
                            // ActivityNotFoundException.
                            activity.startActivity(intent);
                        }
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);

                        // These run only after the page has loaded, because both injected scripts
                        // walk the img elements currently in the DOM; images are resized first,
                        // then tap handlers are attached.
                        fitImagesToWidth(view);

                        registerImageClickListener(view);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                        // AppContext.sslErrorDialogEnabled chooses between showing the error to
                        // the user and cancelling silently. In both branches, and on either dialog
                        // button, handler.cancel() is what runs, so the load does not continue
                        // past the certificate error.
                        if (AppContext.sslErrorDialogEnabled) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(e());

                            String message;

                            // Only the primary error is reported; any code not listed falls
                            // through to the generic message.
                            switch (error.getPrimaryError()) {
                                case SslError.SSL_DATE_INVALID:
                                    message = "The date of the certificate is invalid";
                                    break;
                                case SslError.SSL_EXPIRED:
                                    message = "The certificate has expired.";
                                    break;
                                case SslError.SSL_IDMISMATCH:
                                    message = "The certificate Hostname mismatch.";
                                    break;
                                case SslError.SSL_UNTRUSTED:
                                    message = "The certificate authority is not trusted.";
                                    break;
                                case SslError.SSL_NOTYETVALID:
                                    message = "The certificate is not yet valid.";
                                    break;
                                default:
                                    message = "A generic error occurred";
                                    break;
                            }
                            String text = message + " The page will not be loaded.";
                            builder.setTitle("SSL Certificate Error");
                            builder.setMessage(text);
                            builder.setPositiveButton("continue", (dialogInterface, i) -> handler.cancel());
                            builder.setNegativeButton("cancel", (dialogInterface, i) -> handler.cancel());
                            builder.create().show();
                        } else {
                            handler.cancel();
                        }
                    }
                });
                // Logs the raw HTML before it is rewritten.
                Log.i(logTag, "bindView: " + articleData.getData().getContent());
                // Loads the Jsoup-rewritten string directly as a text/html page in UTF-8, with no
                // base URL.
                contentViewHolder.wvLoad.loadDataWithBaseURL(null, addImageSizeAttributes(articleData.getData().getContent()), "text/html", "utf-8", null);

                // The content layout also holds the next-article and like views, so this block
                // repeats the NextViewHolder branch for them.
                if (ValidateUtil.isNotNull(articleData)) {
                    if (!TextUtils.isEmpty(articleData.getData().getNextTitle())) {
                        String nextTitle = "" + articleData.getData().getNextTitle();
                        contentViewHolder.tvArticleNext.setText(nextTitle);
                    } else {
                        contentViewHolder.tvArticleNext.setText("");
                    }
                    // A getLike() of 0 gives the grey icon; any other value, negatives included,
                    // gives the orange one.
                    if (articleData.getData().getLike() == 0) {
                        contentViewHolder.ivLike.setImageResource(R.drawable.like_grey_small20180810);
                    } else {
                        contentViewHolder.ivLike.setImageResource(R.drawable.like_orange20180810);
                    }
                    String likeCount = "";
                    // A zero count shows an empty label rather than "0"; a count of 7 shows "7".
                    if (articleData.getData().getLikeCount() != 0) {
                        likeCount = String.valueOf(articleData.getData().getLikeCount());
                    }
                    contentViewHolder.tvLikeNum.setText(likeCount);
                }

                // Mirrors the header branch as well, because this layout carries its own title,
                // author and date views.
                if (ValidateUtil.isNotNull(articleData)) {
                    contentViewHolder.tvTitle.setText(articleData.getData().getTitle());

                    contentViewHolder.tvAuthor.setText(articleData.getData().getPostAuthorName());

                    contentViewHolder.tvDate.setText(TimeUtil.formatDate(articleData.getData().getDate(), "yyyy年MM月dd日"));
                }
            }
        } else if (holder instanceof LikeViewHolder) {
            LikeViewHolder likeViewHolder = (LikeViewHolder) holder;
            if (ValidateUtil.isNotNull(articleData)) {
                // Same like test as the content row, but with a different drawable pair.
                if (articleData.getData().getLike() == 0) {
                    likeViewHolder.ivArticleLike.setImageResource(R.drawable.experience_grey_like);
                } else {
                    likeViewHolder.ivArticleLike.setImageResource(R.drawable.experience_highlight_like);
                }
                String likeCount = "";
                // The label is the count followed by a fixed phrase: 12 gives "12人为这篇文章点赞", and 0
                // leaves the label empty.
                if (articleData.getData().getLikeCount() != 0) {
                    likeCount = articleData.getData().getLikeCount() + "人为这篇文章点赞";
                }
                likeViewHolder.tvArticleLikeNum.setText(likeCount);
            }
        } else if (holder instanceof NextViewHolder) {
            NextViewHolder nextViewHolder = (NextViewHolder) holder;
            if (ValidateUtil.isNotNull(articleData)) {
                if (!TextUtils.isEmpty(articleData.getData().getNextTitle())) {
                    String nextTitle = "" + articleData.getData().getNextTitle();
                    nextViewHolder.tvArticleNext.setText(nextTitle);
                } else {
                    nextViewHolder.tvArticleNext.setText("");
                }
                if (articleData.getData().getLike() == 0) {
                    nextViewHolder.ivLike.setImageResource(R.drawable.like_grey_small20180810);
                } else {
                    nextViewHolder.ivLike.setImageResource(R.drawable.like_orange20180810);
                }
                String likeCount = "";
                if (articleData.getData().getLikeCount() != 0) {
                    likeCount = String.valueOf(articleData.getData().getLikeCount());
                }
                nextViewHolder.tvLikeNum.setText(likeCount);
            }
        } else if (holder instanceof TagViewHolder) {
            TagViewHolder tagViewHolder = (TagViewHolder) holder;
            if (ValidateUtil.isNotNull(articleData)) {
                // A fixed label, set only once articleData exists even though the text does not
                // read it.
                tagViewHolder.tvTag.setText("战友留言");
            }

        } else if (holder instanceof MsgViewHolder) {
            MsgViewHolder msgViewHolder = (MsgViewHolder) holder;
            // Comment rows read no article data, so they bind even while articleData is null.
            CommentBean commentBean = g(position);

            // Only members == 1 shows the badge; INVISIBLE rather than GONE keeps the badge's
            // space in the layout.
            if (commentBean.getMembers() == 1) {
                msgViewHolder.commentVip.setVisibility(View.VISIBLE);
            } else {
                msgViewHolder.commentVip.setVisibility(View.INVISIBLE);
            }
            GlideUtil.loadUrl(commentBean.getAuthorUrl(), msgViewHolder.ivAvatar, R.drawable.default_avatar);

            msgViewHolder.tvMsgAuthor.setText(commentBean.getAuthorName());

            msgViewHolder.tvMsgDate.setText(TimeUtil.formatDate(commentBean.getDate(), "yyyy-MM-dd"));

            // Unlike the article counts, a zero comment count is shown as "0".
            msgViewHolder.tvMsgLikeNum.setText(String.valueOf(commentBean.getLikeCount()));
            // An unliked comment keeps its icon enabled for tapping. Once the comment is liked,
            // the icon is disabled, so taps on it no longer reach the holder's click listener.
            if (commentBean.getLike() == 0) {
                msgViewHolder.ivMsgLike.setEnabled(true);
                msgViewHolder.ivMsgLike.setImageResource(R.drawable.grey_small_like);
            } else {
                msgViewHolder.ivMsgLike.setEnabled(false);
                msgViewHolder.ivMsgLike.setImageResource(R.drawable.like_orange20180810);
            }
            replyText = activity.getResources().getString(R.string.Reply);

            // Requires both the parent name and the parent content. If either is empty, the row
            // shows only the comment's own text and the second line is removed with GONE.
            if (!TextUtils.isEmpty(commentBean.getParentName()) && !TextUtils.isEmpty(commentBean.getParentContent())) {
                // With parent name "Lee" and content "ok", this builds the R.string.Reply text
                // followed by "@Lee:ok". SpannableUtil.changeTextColor then receives "Lee" and a
                // #0B87FF span for it.
                String replyMsg = replyText + "@" + commentBean.getParentName() + ":" + commentBean.getContent();

                msgViewHolder.tvMsgReply.setText(SpannableUtil.changeTextColor(replyMsg, commentBean.getParentName(), new ForegroundColorSpan(Color.parseColor("#0B87FF"))));
                msgViewHolder.tvMsgReplySecond.setVisibility(View.VISIBLE);
                // The second line quotes the parent comment in the same "@name:text" form.
                String replySecondMsg = "@" + commentBean.getParentName() + ":" + commentBean.getParentContent();
                msgViewHolder.tvMsgReplySecond.setText(SpannableUtil.changeTextColor(replySecondMsg, commentBean.getParentName(), new ForegroundColorSpan(Color.parseColor("#0B87FF"))));
            } else {
                msgViewHolder.tvMsgReply.setText(commentBean.getContent());

                msgViewHolder.tvMsgReplySecond.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        // Types 0 to 5 map to the message, head, content, like, next and tag holders, and any
        // other value returns null. Message rows get both i() and j(); the content, like and next
        // rows get i(); the head and tag rows get neither.
        switch (i) {
            case 0:
                return new MsgViewHolder(a(R.layout.item_experience_detail_message, viewGroup), i(), j());
            case 1:
                return new HeadViewHolder(a(R.layout.item_experience_detail_head, viewGroup));
            case 2:
                return new ContentViewHolder(a(R.layout.item_experience_detail_content_new, viewGroup), i());
            case 3:
                return new LikeViewHolder(a(R.layout.item_experience_detail_like, viewGroup), i());
            case 4:
                return new NextViewHolder(a(R.layout.item_experience_detail_next, viewGroup), i());
            case 5:
                return new TagViewHolder(a(R.layout.item_experience_detail_tag, viewGroup));
        }
        return null;
    }

    @Override
    public int a(int position) {
        if (position == 0) {
            return 2;
        }

        if (super.a(position) != Integer.MAX_VALUE) {
            return 0;
        } else {
            return super.a(position);
        }
    }

    /**
     * Only stores the reference; rows already bound keep their old values until they are bound
     * again.
     */
    public void setArticleData(ArticleData articleData) {
        this.articleData = articleData;
    }

    public ArticleData getArticleData() {
        return articleData;
    }

    //控制图片的尺寸和webview的大小适应
    private void fitImagesToWidth(WebView webView) {
        // Sets an inline max-width of 100% and automatic height on every img currently in the
        // page, on top of the width and height attributes added before loading.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    // 注入js函数监听
    public void registerImageClickListener(WebView webView) {
        // Each img's onclick calls openImage on window.imagelistner, the name given in
        // addJavascriptInterface. Renaming only one side stops image taps from reaching Java.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  {" +
                "    objs[i].onclick=function()  " +
                "    {" +
                "          window.imagelistner.openImage(this.src);" +  //通过js代码找到标签为img的代码块，设置点击的监听方法与本地的openImage方法进行连接
                "      }  " +
                "}" +
                "})()");
    }

    // js通信接口
    private class JsInterface {
        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img) {
            if (img != null) {
                Message.obtain(activity.handler, 1406, img)
                        .sendToTarget();
            }
        }
    }

    /**
     * Alternative client that only resizes images when a page finishes and loads every link inside
     * the same WebView. Its adapter field must be set before onPageFinished runs, or that call
     * throws NullPointerException.
     */
    private class MyWebViewClient extends WebViewClient {
        ExperienceDetailAdapter adapter;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            adapter.fitImagesToWidth(view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL itself and returning true keeps the navigation inside this WebView.
            view.loadUrl(url);
            return true;
        }

    }

    /**
     * Comment row holder; its constructor passes both listeners to BaseViewHolder.
     */
    static class MsgViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_avatar)
        RoundedImageView ivAvatar;

        @BindView(R.id.tv_msg_author)
        TextView tvMsgAuthor;


        @BindView(R.id.tv_msg_date)
        TextView tvMsgDate;

        @BindView(R.id.tv_msg_like_num)
        TextView tvMsgLikeNum;

        @BindView(R.id.iv_msg_like)
        ImageView ivMsgLike;

        @BindView(R.id.tv_msg_reply)
        TextView tvMsgReply;

        @BindView(R.id.tv_msg_reply_second)
        TextView tvMsgReplySecond;

        @BindView(R.id.comment_vip)
        ImageView commentVip;


        public MsgViewHolder(View itemView, ItemClickListener itemClickListener, ItemLongListener itemLongListener) {
            super(itemView, itemClickListener, itemLongListener);

            // ButterKnife.bind runs the generated MsgViewHolder_ViewBinding constructor, which
            // fills the @BindView fields. It must come before the setOnClickListener calls below,
            // which read those fields.
            ButterKnife.bind(this, itemView);

            // The holder itself listens to both the whole row and the like icon, so one handler
            // receives both kinds of tap.
            itemView.setOnClickListener(this);

            ivMsgLike.setOnClickListener(this);
        }

    }

    static class TagViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_tag)
        TextView tvTag;


        /**
         * The tag holder, like the head holder, takes no listener and registers no click handling.
         */
        public TagViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    static class NextViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_article_next)
        TextView tvArticleNext;

        @BindView(R.id.experience_likenum)
        TextView tvLikeNum;

        @BindView(R.id.experience_like)
        ImageView ivLike;


        public NextViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);

            // The next title and the like icon both send their clicks to this holder.
            tvArticleNext.setOnClickListener(this);

            ivLike.setOnClickListener(this);
        }

    }

    static class LikeViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_article_like)
        ImageView ivArticleLike;

        @BindView(R.id.tv_article_like_num)
        TextView tvArticleLikeNum;

        public LikeViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);

            ButterKnife.bind(this, itemView);

            // Only the like icon is made clickable in this row.
            ivArticleLike.setOnClickListener(this);
        }

    }

    /**
     * Content row holder. Besides the WebView, it carries the same next-article and like views as
     * NextViewHolder and the header's title, author and date, all of which a() fills.
     */
    static class ContentViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.wv_load)
        WebView wvLoad;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_author)
        TextView tvAuthor;

        @BindView(R.id.tv_date)
        TextView tvDate;

        @BindView(R.id.tv_article_next)
        TextView tvArticleNext;

        @BindView(R.id.experience_likenum)
        TextView tvLikeNum;

        @BindView(R.id.experience_like)
        ImageView ivLike;


        public ContentViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);

            // Same click wiring as NextViewHolder: the next title and the like icon.
            tvArticleNext.setOnClickListener(this);

            ivLike.setOnClickListener(this);
        }

    }

    static class HeadViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_author)
        TextView tvAuthor;


        @BindView(R.id.tv_date)
        TextView tvDate;


        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
