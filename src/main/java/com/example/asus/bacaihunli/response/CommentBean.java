package com.example.asus.bacaihunli.response;

/**
 * One answer to a question, or a question's latest answer.
 */
public class CommentBean {

    private String avatar;
    private String nickName;
    private String content;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }
}
