package com.norvania.dpaysdk.activities;

import com.norvania.dpaysdk.page.PageActivity;

/**
 * 问题反馈: its first page is added with the feedback pages.
 */
public class DPayOtherPages extends PageActivity {
}
