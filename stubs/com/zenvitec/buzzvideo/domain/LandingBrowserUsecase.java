/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: opens an ad's landing page in a browser.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.domain;

public interface LandingBrowserUsecase {
}
