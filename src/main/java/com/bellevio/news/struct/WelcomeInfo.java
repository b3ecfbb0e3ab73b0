package com.bellevio.news.struct;

/**
 * Splash image of the welcome request.
 */
public class WelcomeInfo {
    public String file;

    public String getFile() {
        return file;
    }
}
