package org.ixnelix.media;

/**
 * Shared contract for audio-track and subtitle language selection.
 */
public interface LanguageControl {
	 /**
     * 获得当前音轨或字幕语言。音轨或字幕无语言属性时，
     * 返回null。
     * @return 当前语言（语言编码）
     */
     public String getCurrentLanguage();
     
     /**
     * 选择音轨或字幕
     * @param language 要选择的语言
     * @exception 切换失败时，将抛出LanguageNotAvailableException
     * 异常。当用户没有选择该语言音轨的权限时，将抛出NotAuthorizedException
     * 异常。
     */
     public void selectLanguage(String language) 
     	throws LanguageNotAvailableException,NotAuthorizedException;
     
    /**
     * 请求选择默认音轨或字幕语言。 当默认的语言不支持时，
     * 返回其它支持的语言但不抛出切换失败的异常。
     * @return 切换成功的语言（语言编码）
     * @exception  当用户没有选择该语言字幕或音轨的权限时，
     * 将抛出NotAuthorizedException异常。
     */
     public String selectDefaultLanguage() throws NotAuthorizedException;
     
     /**
     * 获得支持语言列表
     * @return 该音轨支持的音轨或字幕语言列表，
     * 用户没有任何控制该视频语言权限的情况下，将返回null。
     */
     public String[] listAvailableLanguages();
}
