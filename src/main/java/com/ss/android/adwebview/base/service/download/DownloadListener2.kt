/*
 * Empty listener type that the download calls accept and pass along.
 */
package com.ss.android.adwebview.base.service.download

interface DownloadListener2
