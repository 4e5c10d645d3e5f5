package app.listeners;

import b0.c;
import b0.f.a;

import app.util.helpers.AppHelpers;

import com.solravex.SignUpActivity;
import com.solravex.UserModel;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Sends a welcome message to a newly signed-up user through an external mail API client.
 */
public class WelcomeEmailTask implements Runnable {
    public final UserModel user;

    @Override
    public void run() {
        a auth = ((a)c.a.c.get("api-key"));
        // The API key here is a fixed placeholder string.
        auth.c = "YOUR API KEY";

        c0.b_2 instance = new c0.b_2();
        try {
            d0.a vals = new d0.a();
            // Concatenating with "" turns a null field into the text "null" rather than throwing.
            vals.a_4 = user.getEmail()+"";
            Properties prop = new Properties();
            prop.setProperty ("Name", user.getName()+"");
            prop.setProperty("PhoneNumber", user.getPhoneNumber()+"");
            prop.setProperty("Device Type", "Android");
            vals.b_4 = prop;
            ArrayList < Long > list = new ArrayList < Long > ();
            // The list holds a single fixed ID.
            list.add(2l);
            vals.e = list;
            vals.c = false;
            vals.d = false;
            vals.f = false;
            ArrayList < String > to = new ArrayList < String > ();
            to.add(user.getEmail() + "");
            vals.e = list;
            vals.g = to;
            d0.b_2 snd = instance.a(vals);
            System.out.println(snd.toString());
        } catch(Exception e) {
            System.out.println(AppHelpers.newBuilderWithString("Exception occurred:- ").append(e.getMessage()).toString());
        }
    }

    public WelcomeEmailTask(SignUpActivity activity, UserModel u) {
        user = u;
    }
}
