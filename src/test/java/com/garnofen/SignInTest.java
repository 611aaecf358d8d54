package com.garnofen;

import static org.junit.Assert.assertTrue;

import com.garnofen.activity.ChoiceActivity;
import com.garnofen.activity.HomeScreen;

import org.junit.Test;

public class SignInTest extends AppTestCase {

    @Test
    public void launcherOpensChoiceWithoutSignIn() {
        HomeScreen home = launch(HomeScreen.class);
        assertTrue(home.isFinishing());
        ChoiceActivity choice = follow(ChoiceActivity.class);
        assertTrue(texts(choice.getWindow().getDecorView()).contains("Version 1.0"));
    }
}
