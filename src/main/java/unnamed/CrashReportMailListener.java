/*
 * Sends or restarts from the crash report screen held in activity. The mail branch builds a mail
 * to the acra_email address, attaching the crash log when the launching intent carries its uri. It
 * then starts a mail app, using MailIntents.openFallback when that cannot be started. The other
 * branch brings MainActivity back and closes the crash screen.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.mlauncher.R;

import com.github.codeworkscreativehub.mlauncher.CrashReportActivity;
import com.github.codeworkscreativehub.mlauncher.MainActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Click handler for the crash report dialog. The branch chosen at construction picks the action, so
 * one class serves both buttons.
 */
public final class CrashReportMailListener implements DialogInterface.OnClickListener {

    // 0 sends the crash report by mail, any other value restarts the launcher
    public final int branch;

    public final CrashReportActivity activity;

    public CrashReportMailListener(
            CrashReportActivity crashReportActivity, int branch) {
        this.branch = branch;
        this.activity = crashReportActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        final CrashReportActivity crashReportActivity = this.activity;
        switch (branch) {
            case 0:
                // The log uri travels as a string extra; when it is absent, attachments stays
                // empty and the mail goes out without a file.
                String logUri = crashReportActivity.getIntent().getStringExtra("crash_log_uri");
                Uri uri = logUri != null ? Uri.parse(logUri) : null;
                List attachments = uri != null ? CollectionsKt.listOf(uri) : CollectionsKt.emptyList();
                // Body text is the acra_mail_body resource with the CrashDetails description of
                // the activity filled in.
                String body = ResourceStrings.getString(
                        R.string.acra_mail_body, CrashDetails.describe(crashReportActivity));
                final String subject = String.format(
                        "Crash Report %s - %s",
                        crashReportActivity.appName, crashReportActivity.appVersion);
                String recipient = ResourceStrings.getString(R.string.acra_email);
                Intent mailIntent;
                // A single attachment fits a plain ACTION_SEND with EXTRA_STREAM; zero or several
                // attachments are built by MailIntents.withAttachments instead.
                if (attachments.size() == 1) {
                    Uri attachment = (Uri) CollectionsKt.first(attachments);
                    mailIntent = new Intent(Intent.ACTION_SEND);
                    mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {recipient});
                    mailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    mailIntent.putExtra(Intent.EXTRA_STREAM, attachment);
                    mailIntent.putExtra(Intent.EXTRA_TEXT, body);
                } else {
                    mailIntent = MailIntents.withAttachments(subject, body, attachments, recipient);
                }
                // Limits the handling apps to mail clients
                Intent selector = new Intent(Intent.ACTION_SENDTO);
                selector.setData(Uri.parse("mailto:"));
                selector.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mailIntent.setSelector(selector);
                // Any failure to start the intent, not only a missing handler, goes to
                // openFallback with the same subject, body, attachments and recipient.
                try {
                    crashReportActivity.startActivity(mailIntent);
                } catch (ActivityNotFoundException e) {
                    MailIntents.openFallback(subject, body, attachments, crashReportActivity, recipient);
                } catch (Exception e) {
                    MailIntents.openFallback(subject, body, attachments, crashReportActivity, recipient);
                }
                return;
            default:
                // CLEAR_TOP with NEW_TASK makes MainActivity the top of its task, clearing
                // activities above an existing instance; finish then removes the crash screen.
                Intent intent = new Intent(crashReportActivity.getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                crashReportActivity.startActivity(intent);
                crashReportActivity.finish();
                return;
        }
    }
}
