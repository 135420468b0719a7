package common;

/**
 * Posted when the WeChat sign-in and the server login succeeded.
 */
public final class WeChatLoginSuccessEvent {
}
