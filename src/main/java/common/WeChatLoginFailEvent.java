package common;

/**
 * Posted when the WeChat sign-in or the server login failed.
 */
public final class WeChatLoginFailEvent {
}
