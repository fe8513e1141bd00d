package com.zalmevan.view;

/**
 * Receives from InformationsNewDetailWeb the link of a tapped picture in the article (it carries
 * "&index=" and the picture's index) and the article page's title.
 */
public interface IInformationsWeb {
    /**
     * The link was not loaded; the receiver decides what to show.
     */
    void getWebUrl(String url);

    void getWebTitle(String title);
}
