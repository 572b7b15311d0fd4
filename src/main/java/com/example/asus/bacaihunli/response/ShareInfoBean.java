package com.example.asus.bacaihunli.response;

/**
 * Share details that come with banners and groups. The app reads none of them.
 */
public class ShareInfoBean {
}
