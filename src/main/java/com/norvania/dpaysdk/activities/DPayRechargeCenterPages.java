package com.norvania.dpaysdk.activities;

import com.norvania.dpaysdk.page.PageActivity;

/**
 * 充值中心: its first page is added with the recharge pages.
 */
public class DPayRechargeCenterPages extends PageActivity {
}
