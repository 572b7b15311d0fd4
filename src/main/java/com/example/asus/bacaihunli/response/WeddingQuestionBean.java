package com.example.asus.bacaihunli.response;

import java.util.List;

/**
 * One wedding guide article. isEssence marks a chosen one; content is the page shown by the web
 * screen.
 */
public class WeddingQuestionBean {

    private String title;
    private String info;
    private String content;
    private boolean isEssence;
    private int visitCount;
    private List<TypeBean> listWeddingQuestionType;

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getContent() {
        return content;
    }

    public boolean isIsEssence() {
        return isEssence;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public List<TypeBean> getListWeddingQuestionType() {
        return listWeddingQuestionType;
    }

    public static class TypeBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
