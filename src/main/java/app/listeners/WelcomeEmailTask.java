/*
 * Registers the signed-up user as a contact through the contacts API client. It sets the default
 * client's base path and API key, then builds a CreateContact from the user's email, name and
 * phone number. It calls createContact and prints the response. Any exception is caught and
 * printed, so run never throws to its caller.
 */
package app.listeners;

import sendinblue.Configuration;
import sendinblue.auth.ApiKeyAuth;
import sibApi.ContactsApi;
import sibModel.CreateContact;
import sibModel.CreateUpdateContactModel;

import app.util.helpers.AppHelpers;

import com.solravex.SignUpActivity;
import com.solravex.UserModel;

import java.util.ArrayList;
import java.util.Properties;

public class WelcomeEmailTask implements Runnable {
    public final UserModel user;

    @Override
    public void run() {
        // The service address is a setting (sendinblue.base.url), so runs here can point it at this machine.
        Configuration.getDefaultApiClient().setBasePath(System.getProperty("sendinblue.base.url", Configuration.getDefaultApiClient().getBasePath()));
        // The key is set on the shared default client, which ContactsApi created below uses.
        ApiKeyAuth auth = ((ApiKeyAuth) Configuration.getDefaultApiClient().getAuthentication("api-key"));
        auth.setApiKey("YOUR API KEY");

        ContactsApi instance = new ContactsApi();
        try {
            CreateContact vals = new CreateContact();
            // Appending "" turns a null field into the text "null" rather than passing null.
            vals.setEmail(user.getEmail()+"");
            Properties prop = new Properties();
            prop.setProperty ("Name", user.getName()+"");
            prop.setProperty("PhoneNumber", user.getPhoneNumber()+"");
            prop.setProperty("Device Type", "Android");
            vals.setAttributes(prop);
            // The contact is added to the list with ID 2.
            ArrayList < Long > list = new ArrayList < Long > ();
            list.add(2l);
            vals.setListIds(list);
            vals.setEmailBlacklisted(false);
            vals.setSmsBlacklisted(false);
            vals.setUpdateEnabled(false);
            ArrayList < String > to = new ArrayList < String > ();
            to.add(user.getEmail() + "");
            vals.setListIds(list);
            vals.setSmtpBlacklistSender(to);
            // The call is made directly in run, and its result is only printed to standard output.
            CreateUpdateContactModel snd = instance.createContact(vals);
            System.out.println(snd.toString());
        } catch(Exception e) {
            // A failure is reduced to its message on standard output.
            System.out.println(AppHelpers.newBuilderWithString("Exception occurred:- ").append(e.getMessage()).toString());
        }
    }

    /**
     * Only the user is kept.
     */
    public WelcomeEmailTask(SignUpActivity activity, UserModel u) {
        user = u;
    }
}
