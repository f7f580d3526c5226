/*
 * Supplies WeChat authorization services for one fixed app id, in two ways. As an
 * AuthorizeCreator, it builds a new WeiXinServiceImpl on each createService call. As an
 * AuthorizeIniter, init registers one instance with AuthorizeFramework under IWeixinService.
 */
package com.bytedance.sdk.account.platform.weixin;

import android.content.Context;

import com.bytedance.sdk.account.platform.api.IAuthorizeService;
import com.bytedance.sdk.account.platform.api.IWeixinService;
import com.bytedance.sdk.account.platform.base.AuthorizeCreator;
import com.bytedance.sdk.account.platform.base.AuthorizeFramework;
import com.bytedance.sdk.account.platform.base.AuthorizeIniter;

public class WeixinServiceIniter implements AuthorizeCreator, AuthorizeIniter<IWeixinService> {

	private String appId;

	@Override
	public IAuthorizeService createService(Context context) {
		return createWeixinService(context);
	}

	/**
	 * 构造
	 *
	 * @param appId 微信appId
	 */
	public WeixinServiceIniter(String appId) {
		super();
		this.appId = appId;
	}

	/**
	 * 创建 微信 授权服务
	 *
	 * @param context 上下文
	 * @return IWeixinService implementation
	 */
	public IWeixinService createWeixinService(Context context) {
		return new WeiXinServiceImpl(context, appId);
	}

	/**
	 * 初始化, 仅初始化IWeixinService
	 *
	 * @see IWeixinService
	 */
	@Override
	public void init(Context context) {
		// WeiXinServiceImpl's callback handler later looks up this registration, so init must run
		// before such a handler receives an intent.
		AuthorizeFramework.registerService(IWeixinService.class, new WeiXinServiceImpl(context, appId));
	}
}
