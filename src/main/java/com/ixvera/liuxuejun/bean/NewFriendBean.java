package com.ixvera.liuxuejun.bean;

public class NewFriendBean {
}
