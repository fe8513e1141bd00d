package com.zalmevan.view;

/**
 * Screen that can share its item into the industry circle (the share dialog's circle button).
 */
public interface IInformationsShare {
    /**
     * Takes no arguments: the screen shares the item it shows.
     */
    void shareIndustryCircle();
}
