package com.client.ytkorean.foreignlogin;

public final class BuildConfig {
}
