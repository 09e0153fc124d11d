/*
 * Shows a mixed list of DynamicDomainBean items in a RecyclerView, each in one of three row
 * layouts. b(int) picks the row kind from the bean's parent value, and createItemViewHolder,
 * reached through d, builds the matching holder. a(BaseViewHolder, int) then fills that holder,
 * branching on its class. All three branches repeat the same header steps: member badge, name,
 * view count, text, avatar and like icon. The Dy and Exp rows also nest a horizontal list of
 * bean.getList() and, for posts whose user id equals HttpUrl.userId, a delete menu that reports
 * back to the activity through a Message.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.lib.frame.base.BaseCompatActivity;
import com.rallavel.lib.frame.util.TimeUtil;
import com.rallavel.lib.frame.util.ValidateUtil;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.entity.social.SocialExperienceDataNew;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.experience.PracticeDetailActivity2;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.selectDiglog.SelectDialog;

import java.util.ArrayList;
import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public  class RecentNewsAdapter2 extends BaseMixtureAdapter{
    /**
     * View-type codes. b(int) returns them and createItemViewHolder switches on them, so a new row
     * kind needs a new code handled in both places.
     */
    private final int Dy = 1, Exp = 2 ,Exam = 3;
    /**
     * Host screen passed to the constructor. It supplies the Delete string, hosts the delete
     * dialog and child adapters, owns the message target b and starts the practice detail screen.
     */
    private BaseCompatActivity activity;
    /**
     * Delete label, reloaded from resources on each bind. It is the single entry of the owner
     * menu.
     */
    private String deleteText;
    /**
     * Delegates with the view type i, so any change to holder creation belongs in
     * createItemViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder d(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }
    public RecentNewsAdapter2(BaseCompatActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Fills one row. The value g(i) returns is cast to DynamicDomainBean, so any other item type
     * throws ClassCastException. The branch for the holder's concrete class then sets every view
     * it owns, and a holder of any other class is left untouched.
     */
    @Override
    public void a(BaseViewHolder baseViewHolder, int i) {
        System.currentTimeMillis();
        // Refreshed on each bind; the menu listeners below capture the list built from it at this
        // moment.
        deleteText = activity.getResources().getString(R.string.Delete);
        SocialExperienceDataNew.DataBean.DynamicDomainBean bean = (SocialExperienceDataNew.DataBean.DynamicDomainBean) g(i);
        if (baseViewHolder instanceof DyViewHolder){
            DyViewHolder viewHolder = (DyViewHolder) baseViewHolder;
            // The badge shows only when members is exactly 1. Both outcomes set visibility because
            // recycled holders keep the previous row's state.
            if (bean.getMembers() == 1) {
                viewHolder.expDetailVip.setVisibility(View.VISIBLE);
            }else {
                viewHolder.expDetailVip.setVisibility(View.GONE);
            }
            viewHolder.expDetailName.setText(bean.getUserName());
            // Counts above 1000 are shown in thousands with one decimal. For 1234: 1234/1000*10 =
            // 12.34, rounded to 12, then divided by 10 gives 1.2, so the text is "1.2k" plus the
            // suffix. Because x is a double, 2000 gives "2.0k". Exactly 1000 falls to the plain
            // branch.
            if (bean.getVirtualBrowse()>1000){
                double x = ((double) Math.round(((double) bean.getVirtualBrowse()) / 1000 * 10)) / 10;
                viewHolder.expDetailTime.setVisibility(View.VISIBLE);
                viewHolder.expDetailTime.setText(x+"k浏览量");
            }else if (bean.getVirtualBrowse()==0){
                viewHolder.expDetailTime.setVisibility(View.INVISIBLE);
                viewHolder.expDetailTime.setText(bean.getVirtualBrowse()+"浏览量");
            }else{
                viewHolder.expDetailTime.setText(bean.getVirtualBrowse()+"浏览量");
                viewHolder.expDetailTime.setVisibility(View.VISIBLE);
            }
            // Text is capped at ten lines with an ending ellipsis. TextUtils.isEmpty treats null
            // as empty, so null or empty content hides the view.
            if (!TextUtils.isEmpty(bean.getContent())) {
                viewHolder.dyContent.setMaxLines(10);
                viewHolder.dyContent.setEllipsize(TextUtils.TruncateAt.END);
                viewHolder.dyContent.setText(bean.getContent());
                viewHolder.dyContent.setVisibility(View.VISIBLE);
            }else{
                viewHolder.dyContent.setVisibility(View.GONE);
            }
            viewHolder.tvDetail.setVisibility(View.GONE);
            GlideUtil.loadUrl(bean.getUserUrl(), viewHolder.expDetailIcon);
            // A new horizontal LinearLayoutManager, built with the Context from b(), and a new
            // DynamicDetailAdpater are created on every bind. bean.getList() is then handed to
            // detailAdpater.a.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(b());
            linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            viewHolder.dyRvDetail.setLayoutManager(linearLayoutManager);
            DynamicDetailAdpater detailAdpater = new DynamicDetailAdpater(activity, null);
            viewHolder.dyRvDetail.setAdapter(detailAdpater);
            detailAdpater.a( bean.getList());

            // A like value of 0 shows the grey icon; any other value shows the red one.
            if(bean.getLike() == 0){
                ((DyViewHolder) baseViewHolder).socialItemLikeImg.setImageResource(R.drawable.good_grey_190528);
            }else{
                ((DyViewHolder) baseViewHolder).socialItemLikeImg.setImageResource(R.drawable.good_red_190528);
            }

            // The menu appears only when the row's user id equals HttpUrl.userId. Because equals
            // is called on HttpUrl.userId, that value must be non-null whenever rows bind.
            // Otherwise the menu is hidden, which clears what a recycled owner row showed.
            if(HttpUrl.userId.equals(((SocialExperienceDataNew.DataBean.DynamicDomainBean) g(i)).getUserId())){
                ((DyViewHolder) baseViewHolder).socialItemMenu.setVisibility(View.VISIBLE);
                //选择弹框布局
                List<String> listShow = new ArrayList<>();
                listShow.add(deleteText);
                ((DyViewHolder) baseViewHolder).socialItemMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowPopWinowUtil.showDialog(activity, new SelectDialog.SelectDialogListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Position 0 is Delete, the only entry in listShow. It sends
                                // message 825 to activity.b with the row position as both arg1 and
                                // arg2. i is the position captured at bind time and is not re-read
                                // on click.
                                if (position == 0) {
                                    Message.obtain(activity.b, 825, i, i).sendToTarget();

                                }
                            }
                        }, listShow);
                    }
                });
            }else{
                ((DyViewHolder) baseViewHolder).socialItemMenu.setVisibility(View.GONE);
            }
        } else if (baseViewHolder instanceof ExpViewHolder) {
            // Exp rows, from parent 1, add the community post block: a vertical list of up to
            // three entries, a load-more bar and a date and location line.
            ExpViewHolder viewHolder = (ExpViewHolder) baseViewHolder;
            if (bean.getMembers() == 1) {
                viewHolder.expDetailVip.setVisibility(View.VISIBLE);
            } else {
                viewHolder.expDetailVip.setVisibility(View.GONE);
            }
            if (bean.getContent()!=null&&!TextUtils.isEmpty(bean.getContent())){
                viewHolder.dyContent.setMaxLines(10);
                viewHolder.dyContent.setEllipsize(TextUtils.TruncateAt.END);
                viewHolder.dyContent.setText(bean.getContent());
                viewHolder.dyContent.setVisibility(View.VISIBLE);
            }else{
                viewHolder.dyContent.setVisibility(View.GONE);
            }
            viewHolder.expDetailName.setText(bean.getUserName());
            if (bean.getVirtualBrowse()>1000){
                double x = ((double) Math.round(((double) bean.getVirtualBrowse()) / 1000 * 10)) / 10;
                viewHolder.expDetailTime.setVisibility(View.VISIBLE);
                viewHolder.expDetailTime.setText(x+"k浏览量");
            }else if (bean.getVirtualBrowse()==0){
                viewHolder.expDetailTime.setVisibility(View.INVISIBLE);
                viewHolder.expDetailTime.setText(bean.getVirtualBrowse()+"浏览量");
            }else{
                viewHolder.expDetailTime.setText(bean.getVirtualBrowse()+"浏览量");
                viewHolder.expDetailTime.setVisibility(View.VISIBLE);
            }

            // expTimeAddress gets the same bean content as dyContent.
            viewHolder.expTimeAddress.setText(bean.getContent());
            // rvBottom stays INVISIBLE unless there is non-empty content and a community post with
            // a non-empty list. The conditions are checked left to right, so no getter is ever
            // called on a null.
            if (bean.getContent()==null||bean.getContent().equals("")||bean.getCommunityPostDomain()==null||bean.getCommunityPostDomain().getList()==null||bean.getCommunityPostDomain().getList().size()<=0){
                viewHolder.rvBottom.setVisibility(View.INVISIBLE);
            }else{
                viewHolder.rvBottom.setVisibility(View.VISIBLE);
            }

            // Vertical manager for the community post list. Its adapter is attached empty and only
            // receives items in the community-post block below.
            viewHolder.exp_list_rv.setLayoutManager(new LinearLayoutManager(b()));
            LinearLayoutManager exp_rv_detail = new LinearLayoutManager(b());
            exp_rv_detail.setOrientation(OrientationHelper.HORIZONTAL);
            viewHolder.dyRvDetail.setLayoutManager(exp_rv_detail);
            // This row uses DynamicDetailAdpater1 for the horizontal list of bean.getList(), not
            // the adapter the Dy row uses.
            DynamicDetailAdpater1 detailAdpater = new DynamicDetailAdpater1(activity);
            viewHolder.dyRvDetail.setAdapter(detailAdpater);
            detailAdpater.a( bean.getList());

            ExpDetailListAdapter0 adapter = new ExpDetailListAdapter0();
            viewHolder.exp_list_rv.setAdapter(adapter);
            GlideUtil.loadUrl(bean.getUserUrl(), viewHolder.expDetailIcon);
            if(bean.getLike() == 0){
                ((ExpViewHolder) baseViewHolder).socialItemLikeImg.setImageResource(R.drawable.good_grey_190528);
            }else{
                ((ExpViewHolder) baseViewHolder).socialItemLikeImg.setImageResource(R.drawable.good_red_190528);
            }

            // Same owner-only delete menu as the Dy row, sending the same message code and
            // arguments.
            if(HttpUrl.userId.equals(((SocialExperienceDataNew.DataBean.DynamicDomainBean) g(i)).getUserId())){
                ((ExpViewHolder) baseViewHolder).socialItemMenu.setVisibility(View.VISIBLE);
                //选择弹框布局
                List<String> listShow = new ArrayList<>();
                listShow.add(deleteText);
                ((ExpViewHolder) baseViewHolder).socialItemMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowPopWinowUtil.showDialog(activity, new SelectDialog.SelectDialogListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (position == 0) {
                                    Message.obtain(activity.b, 825, i, i).sendToTarget();

                                }
                            }
                        }, listShow);
                    }
                });
            }else{
                ((ExpViewHolder) baseViewHolder).socialItemMenu.setVisibility(View.GONE);
            }
            // With a community post, the list is shown and loadmore starts hidden. loadmore
            // reappears only when the post list has more than five entries: 6 entries show it, 5
            // do not. Without a community post, the list, loadmore and tvDetail are all hidden.
            if (bean.getCommunityPostDomain()!=null) {
                viewHolder.exp_list_rv.setVisibility(View.VISIBLE);
                viewHolder.loadmore.setVisibility(View.GONE);
                if (bean.getCommunityPostDomain().getList()!=null){
                if (bean.getCommunityPostDomain().getList().size() > 5) {
                    viewHolder.loadmore.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.loadmore.setVisibility(View.GONE);
                }
                }
            if (bean!=null&&bean.getCommunityPostDomain()!=null) {
                // tvDetail combines an optional date and location. With no date and no country it
                // is hidden. A country alone gives country, city, a line break and place. A date
                // alone gives TimeUtil.a's output for the pattern yyyy-MM-dd, and both give the
                // date followed by the location. postDate must be a decimal string, or
                // Long.parseLong throws NumberFormatException.
                if (TextUtils.isEmpty(bean.getCommunityPostDomain().getPostDate())){
                    if (TextUtils.isEmpty(bean.getCommunityPostDomain().getCountries())){
                        viewHolder.tvDetail.setVisibility(View.GONE);
                    }else{
                        viewHolder.tvDetail.setVisibility(View.VISIBLE);
                        viewHolder.tvDetail.setText(bean.getCommunityPostDomain().getCountries() + "   " + bean.getCommunityPostDomain().getCity() + "\n" + bean.getCommunityPostDomain().getPlace());
                    }
                }else{
                    if (TextUtils.isEmpty(bean.getCommunityPostDomain().getCountries())){
                        viewHolder.tvDetail.setVisibility(View.VISIBLE);
                        viewHolder.tvDetail.setText(TimeUtil.a(Long.parseLong(bean.getCommunityPostDomain().getPostDate()), "yyyy-MM-dd") + "    ");
                    }else{
                        viewHolder.tvDetail.setVisibility(View.VISIBLE);
                        viewHolder.tvDetail.setText(TimeUtil.a(Long.parseLong(bean.getCommunityPostDomain().getPostDate()), "yyyy-MM-dd") + "    " + bean.getCommunityPostDomain().getCountries() + "   " + bean.getCommunityPostDomain().getCity() + "\n" + bean.getCommunityPostDomain().getPlace());
                    }
                }

                // At most three entries go to the list adapter. A list of 5 passes only items 0 to
                // 2, while a list of 3 or fewer is passed whole. This runs only when
                // ValidateUtil.a accepts the list.
                if (ValidateUtil.a(bean.getCommunityPostDomain().getList())) {
                    List images = new ArrayList<>();
                    if (bean.getCommunityPostDomain().getList().size() > 3) {
                        for (int j = 0; j < 3; j++) {
                            images.add(bean.getCommunityPostDomain().getList().get(j));
                        }
                        adapter.a(images);
                    } else {
                        adapter.a(bean.getCommunityPostDomain().getList());
                    }
                }
                }
            }else{
                viewHolder.exp_list_rv.setVisibility(View.GONE);
               ((ExpViewHolder) baseViewHolder).loadmore.setVisibility(View.GONE);
                viewHolder.tvDetail.setVisibility(View.GONE);
            }
        }else if (baseViewHolder instanceof ExamViewHolder){
            // Exam rows, from parent 5, repeat the header steps but show a title and navigation
            // text instead of nested lists. No owner menu is set up for them.
            ExamViewHolder viewHolder = (ExamViewHolder) baseViewHolder;
            if (bean.getMembers() == 1) {
                viewHolder.expDetailVip.setVisibility(View.VISIBLE);
            }else {
                viewHolder.expDetailVip.setVisibility(View.GONE);
            }
            viewHolder.expDetailName.setText(bean.getUserName());
            if (bean.getVirtualBrowse()>1000){
                double x = ((double) Math.round(((double) bean.getVirtualBrowse()) / 1000 * 10)) / 10;
                viewHolder.expDetailTime.setVisibility(View.VISIBLE);
                viewHolder.expDetailTime.setText(x+"k浏览量");
            }else if (bean.getVirtualBrowse()==0){
                viewHolder.expDetailTime.setVisibility(View.INVISIBLE);
                viewHolder.expDetailTime.setText(bean.getVirtualBrowse()+"浏览量");
            }else{
                viewHolder.expDetailTime.setText(bean.getVirtualBrowse()+"浏览量");
                viewHolder.expDetailTime.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(bean.getContent())) {
                viewHolder.dyContent.setMaxLines(10);
                viewHolder.dyContent.setEllipsize(TextUtils.TruncateAt.END);
                viewHolder.dyContent.setText(bean.getContent());
                viewHolder.dyContent.setVisibility(View.VISIBLE);
            }else{
                viewHolder.dyContent.setVisibility(View.GONE);
            }
            viewHolder.tvDetail.setVisibility(View.GONE);
            GlideUtil.loadUrl(bean.getUserUrl(), viewHolder.expDetailIcon);
            viewHolder.examTitle.setText(""+bean.getPostTitle());
            viewHolder.examType.setText(""+bean.getNavigation());
            // Tapping the shadow card opens PracticeDetailActivity2 for this bean's post id. bean
            // comes from this bind, and every bind installs a fresh listener, so a recycled holder
            // never opens an older post.
            viewHolder.postExp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PracticeDetailActivity2.launchFromActivityOnlyOne(activity,"",bean.getPostId(),1,1,1);
                }
            });

            // This holder's like field is spelled socialItemLikeimg, matching its binding class.
            if(bean.getLike() == 0){
                ((ExamViewHolder) baseViewHolder).socialItemLikeimg.setImageResource(R.drawable.good_grey_190528);
            }else{
                ((ExamViewHolder) baseViewHolder).socialItemLikeimg.setImageResource(R.drawable.good_red_190528);
            }
        }
    }

    /**
     * Builds the row view with a(layout, parent) and passes i() and j() as the holder's
     * ItemClickListener and ItemLongListener. Any viewType other than 1, 2 or 3 returns null.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case Dy:
                return new RecentNewsAdapter2.DyViewHolder(a(R.layout.social_detail_dy,parent),i(),j());
            case Exp:
                return new RecentNewsAdapter2.ExpViewHolder(a(R.layout.social_detail_exp, parent), i(),j());
            case Exam:
                return new RecentNewsAdapter2.ExamViewHolder(a(R.layout.item_comfirm_exam,parent),i(),j());
        }
        return null;
    }

    /**
     * For positions inside h(), parent 1 gives Exp and parent 5 gives Exam. Any other parent gives
     * Dy, unless the base class returns Integer.MAX_VALUE for that position, in which case that
     * value is passed through. Positions at or past h().size() are left entirely to the base
     * class.
     */
    @Override
    public int b(int position) {
        if (position < h().size()) {
            if (((SocialExperienceDataNew.DataBean.DynamicDomainBean) g(position)).getParent() == 1) {
                return Exp;
            }else if (((SocialExperienceDataNew.DataBean.DynamicDomainBean) g(position)).getParent() == 5) {
                return Exam;
            } else {
                int a = super.b(position);
                return a == Integer.MAX_VALUE?a:Dy;
            }
        } else {
            return super.b(position);
        }
    }

    static class DyViewHolder extends BaseViewHolder{
        @BindView(R.id.exp_detail_icon)
        RoundedImageView expDetailIcon;
        @BindView(R.id.exp_detail_name)
        TextView expDetailName;
        @BindView(R.id.exp_detail_time)
        TextView expDetailTime;
        @BindView(R.id.dy_content)
        TextView dyContent;
        @BindView(R.id.dy_rv_detail)
        RecyclerView dyRvDetail;
        @BindView(R.id.social_item_comment)
        ImageView socialItemComment;
        @BindView(R.id.social_item_likeimg)
        ImageView socialItemLikeImg;
        @BindView(R.id.social_item_menu)
        ImageView socialItemMenu;
        @BindView(R.id.exp_detail_vip)
        ImageView expDetailVip;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.iv_dynamicDetails)
        ImageView ivDynamicDetails;
        @BindView(R.id.tv_likeNum)
        TextView tvLikeNum;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.iv_transpond)
        ImageView ivTranspond;
        /**
         * ButterKnife.bind must come first, because the registrations below dereference bound
         * fields and would throw NullPointerException on null. Clicks on the content, the whole
         * row and the iv_dynamicDetails and iv_transpond icons go to the holder itself, which
         * received its listeners in super. Long clicks are registered only on the row root.
         */
        public DyViewHolder(View view,ItemClickListener itemClickListener,ItemLongListener itemLongListener){
            super(view,itemClickListener,itemLongListener);
            ButterKnife.bind(this,view);
            dyContent.setOnClickListener(this);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            ivDynamicDetails.setOnClickListener(this);
            ivTranspond.setOnClickListener(this);
        }
    }
    /**
     * Holder for the social_detail_exp row. It adds the post list, load-more and location views
     * that the Exp branch fills.
     */
    static class ExpViewHolder extends BaseViewHolder{
        @BindView(R.id.exp_detail_icon)
        RoundedImageView expDetailIcon;
        @BindView(R.id.loadmore)
        LinearLayout loadmore;
        @BindView(R.id.exp_detail_name)
        TextView expDetailName;
        @BindView(R.id.exp_detail_time)
        TextView expDetailTime;
        @BindView(R.id.exp_content)
        TextView expContent;
        @BindView(R.id.dy_content)
        TextView dyContent;
        @BindView(R.id.exp_time_address)
        TextView expTimeAddress;
        @BindView(R.id.exp_list_rv)
        RecyclerView exp_list_rv;
        @BindView(R.id.dy_rv_detail)
        RecyclerView dyRvDetail;
        @BindView(R.id.social_item_comment)
        ImageView socialItemComment;
        @BindView(R.id.social_item_menu)
        ImageView socialItemMenu;
        @BindView(R.id.exp_detail_vip)
        ImageView expDetailVip;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.rv_bottom)
        TextView rvBottom;
        @BindView(R.id.social_item_likeimg)
        ImageView socialItemLikeImg;
        @BindView(R.id.iv_dynamicDetails)
        ImageView ivDynamicDetails;
        @BindView(R.id.tv_likeNum)
        TextView tvLikeNum;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.iv_transpond)
        ImageView ivTranspond;

        /**
         * Same ordering rule as DyViewHolder: bind before registering clicks. Here expTimeAddress
         * is also clickable.
         */
        public ExpViewHolder(View view,ItemClickListener itemClickListener,ItemLongListener itemLongListener){
            super(view,itemClickListener,itemLongListener);
            ButterKnife.bind(this,view);
            dyContent.setOnClickListener(this);
            expTimeAddress.setOnClickListener(this);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            ivDynamicDetails.setOnClickListener(this);
            ivTranspond.setOnClickListener(this);
        }
    }

    /**
     * Holder for the item_comfirm_exam row. Its postExp card is given a listener by the adapter on
     * each bind.
     */
    static class ExamViewHolder extends BaseViewHolder{
        @BindView(R.id.exp_detail_icon)
        RoundedImageView expDetailIcon;
        @BindView(R.id.exp_detail_name)
        TextView expDetailName;
        @BindView(R.id.exp_detail_time)
        TextView expDetailTime;
        @BindView(R.id.exp_detail_vip)
        ImageView expDetailVip;
        @BindView(R.id.social_item_menu)
        ImageView socialItemMenu;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.dy_content)
        TextView dyContent;
        @BindView(R.id.exam_title)
        TextView examTitle;
        @BindView(R.id.exam_type)
        TextView examType;
        @BindView(R.id.post_exp)
        ShadowRelativeLayout postExp;
        @BindView(R.id.dy_gone)
        LinearLayout dyGone;
        @BindView(R.id.social_item_comment)
        ImageView socialItemComment;
        @BindView(R.id.social_item_likeimg)
        ImageView socialItemLikeimg;
        @BindView(R.id.iv_dynamicDetails)
        ImageView ivDynamicDetails;
        @BindView(R.id.tv_likeNum)
        TextView tvLikeNum;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.iv_transpond)
        ImageView ivTranspond;
        /**
         * Same binding order and click registration as DyViewHolder, covering content, row root
         * and both icons.
         */
        public ExamViewHolder(View view,ItemClickListener itemClickListener,ItemLongListener itemLongListener){
            super(view,itemClickListener,itemLongListener);
            ButterKnife.bind(this,view);
            dyContent.setOnClickListener(this);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            ivDynamicDetails.setOnClickListener(this);
            ivTranspond.setOnClickListener(this);
        }
    }
}
