// The crash report's mail intents. CrashReportMailListener calls them as
// MailIntents.withAttachments and MailIntents.openFallback.
@file:JvmName("MailIntents")

package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

@JvmName("withAttachments")
fun createSendMultipleIntent(subject: String, body: String, attachments: List<Uri>, email: String): Intent {
    return Intent(Intent.ACTION_SEND_MULTIPLE).apply {
        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(attachments))
        putExtra(Intent.EXTRA_TEXT, body)
    }
}

fun createEmailIntent(subject: String, body: String, email: String): Intent {
    return Intent(Intent.ACTION_SENDTO).apply {
        // Subject and body are Uri.encode-escaped into the mailto query and are also put as
        // extras.
        data = Uri.parse("mailto:" + email + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body))
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, body)
    }
}

@JvmName("openFallback")
fun sendEmail(
    subject: String,
    body: String,
    attachments: List<Uri>,
    context: Context,
    email: String
) {
    val packageManager = context.packageManager
    val emailApp = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:")
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // Resolving a bare mailto intent checks that some email app exists; with none,
    // ActivityNotFoundException reaches the caller before anything starts.
    val emailAppResolved = emailApp.resolveActivity(packageManager)
        ?: throw ActivityNotFoundException("No email client found")

    // Without attachments the simple mailto intent is enough, and the handler search below is
    // skipped.
    if (attachments.isEmpty()) {
        context.startActivity(createEmailIntent(subject, body, email))
        return
    }

    val intent = createSendMultipleIntent(subject, body, attachments, email)
    val intentFallback = Intent(intent).apply {
        type = "*/*"
    }
    val handlers = packageManager.queryIntentActivities(emailApp, PackageManager.MATCH_DEFAULT_ONLY)
    // A new list for each send, so candidates from earlier sends are not offered again.
    val autoChooser = ArrayList<Intent>()
    // Each mailto handler gets a copy of the send intent bound to its package. If that does not
    // resolve, its exact activity class is tried, and handlers matching neither are left out.
    for (resolveInfo in handlers) {
        val candidate = Intent(intent)
        candidate.setPackage(resolveInfo.activityInfo.packageName)
        if (candidate.resolveActivity(packageManager) != null) {
            autoChooser.add(candidate)
            continue
        }
        val activityInfo = resolveInfo.activityInfo
        candidate.setClassName(activityInfo.packageName, activityInfo.name)
        if (candidate.resolveActivity(packageManager) != null) {
            autoChooser.add(candidate)
        }
    }
    // "android" means the system resolver, i.e. no default email app was picked.
    var packageName: String? = emailAppResolved.packageName
    // With the system resolver as default, two or more candidates give null and a chooser. One
    // candidate targets that app. None leaves "android", which the checks below then handle.
    if (packageName == "android") {
        if (autoChooser.size > 1) {
            packageName = null
        } else if (autoChooser.size == 1) {
            packageName = autoChooser[0].`package`
        }
    }
    intent.setPackage(packageName)
    intentFallback.setPackage(packageName)
    if (packageName == null) {
        val chooser = Intent(Intent.ACTION_CHOOSER).apply {
            // packageName is null only after the size > 1 branch, so autoChooser holds at least
            // two intents and first() cannot throw.
            putExtra(Intent.EXTRA_INTENT, autoChooser.first())
            putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                autoChooser.toTypedArray()
            )
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
        return
    }
    when {
        intent.resolveActivity(packageManager) != null -> {
            context.startActivity(intent)
        }

        intentFallback.resolveActivity(packageManager) != null -> {
            context.startActivity(intentFallback)
        }

        else -> {
            context.startActivity(createEmailIntent(subject, body, email))
        }
    }
}
