package com.lormetix.client.entity.practice;

import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.written.WriteEssayData;

/**
 * The checked (scored) answer of a writing or dictation question; members tells whether the
 * scoring is shown.
 */
public class WritePracticeErrorData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private int members;
        private ArticleTestDomainBean articleTestDomain;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMembers() {
            return members;
        }

        public void setMembers(int members) {
            this.members = members;
        }

        public ArticleTestDomainBean getArticleTestDomain() {
            return articleTestDomain;
        }

        public void setArticleTestDomain(ArticleTestDomainBean articleTestDomain) {
            this.articleTestDomain = articleTestDomain;
        }

        /**
         * The same scoring as that of an essay question.
         */
        public static class ArticleTestDomainBean extends WriteEssayData.DataBean.DatasBean.ArticleTestDomainBean {
        }
    }
}
