/*
 * Holds one question row, and latestComment reuses CommentBean. Nothing here ties commentCount to
 * latestComment, so readers should check latestComment for null on its own, whatever the count
 * says.
 */
package com.example.asus.bacaihunli.response;

/**
 * One question with its asker, its answer count and its latest answer (null when unanswered).
 */
public class QuestionBean {

    private int id;
    private String title;
    private String content;
    private String nickName;
    private String publishTime;
    private int commentCount;
    private CommentBean latestComment;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public CommentBean getLatestComment() {
        return latestComment;
    }
}
