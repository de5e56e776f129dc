package com.dou361.retrofit2;

public final class R {
}
