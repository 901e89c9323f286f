package com.example.androidtemplate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.example.androidtemplate.Activities.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppTestSupport.backend();
    }

    @Test
    public void freshInstallGoesFromSplashToLogin() {
        Activity next = AppTestSupport.start();
        assertEquals(LoginActivity.class, next.getClass());
    }
}
