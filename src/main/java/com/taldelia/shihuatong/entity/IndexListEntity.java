package com.taldelia.shihuatong.entity;

//首页新闻列表实体类
public class IndexListEntity {
}
