/*
 * Each instance does nothing until invoke is called, and then works from the settings host and the
 * code it was built with. The confirmation dialogs pass the reset itself to
 * PreferenceResetListener with a code of their own. The pickers go through activity result
 * launchers held on the main activity, so the chosen document comes back there and not here.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import app.mlauncher.R;

import com.github.codeworkscreativehub.mlauncher.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one settings action chosen by the action code and always returns Unit.INSTANCE. Codes
 * 0, 4 and 7 only ask for confirmation before a reset. Codes 1 and 8 open a help page. Codes 2, 3,
 * 5 and 6 start a document picker, and any other code starts the words restore picker.
 */
public final class DeferredSettingsAction implements Function0<Object> {
    /**
     * Selects the branch in invoke; any value outside 0 to 8, negatives included, falls through to
     * the words restore picker.
     */
    public final int action;
    /**
     * Gives both the Context for dialogs and browser intents and the activity, which every picker
     * branch casts to MainActivity; that cast throws ClassCastException for any other activity
     * type.
     */
    public final AdvancedSettingsHost settings;

    public DeferredSettingsAction(AdvancedSettingsHost settings, int action) {
        this.action = action;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                // Word-of-the-day clear: confirming runs PreferenceResetListener with code 2, so
                // the reset codes do not match the action codes (4 maps to 0, 7 to 1). The no
                // button has a null listener and only closes the dialog.
                AlertDialog.Builder wotdDialog = new AlertDialog.Builder(settings.context);
                wotdDialog.setTitle(ResourceStrings.getString(R.string.advanced_settings_wotd_clear_title));
                wotdDialog.setMessage(ResourceStrings.getString(R.string.advanced_settings_wotd_clear_description));
                wotdDialog.setPositiveButton(ResourceStrings.getString(R.string.advanced_settings_clear_yes), new PreferenceResetListener(settings, 2));
                wotdDialog.setNegativeButton(ResourceStrings.getString(R.string.advanced_settings_clear_no), null);
                wotdDialog.show();
                break;
            case 1:
                // The help page opens through ACTION_VIEW; startActivity throws
                // ActivityNotFoundException if no installed app can handle the link.
                Context themesContext = settings.context;
                Uri themesUri = Uri.parse("https://docs.example/themes.html#themes");
                themesContext.startActivity(new Intent(Intent.ACTION_VIEW, themesUri));
                break;
            case 2:
                final MainActivity themeBackupActivity = (MainActivity) settings.activity;
                // The suggested name is theme_, then the current date as yyyyMMdd, then .mtheme.
                // EXTRA_TITLE is only a suggestion that the user can change in the picker.
                String themeFileName = "theme_" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()) + ".mtheme";
                // ACTION_CREATE_DOCUMENT lets the user choose where a new file goes, and
                // CATEGORY_OPENABLE limits the choice to documents that can be opened as streams.
                Intent themeBackupIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                themeBackupIntent.addCategory(Intent.CATEGORY_OPENABLE);
                themeBackupIntent.setType("application/octet-stream");
                themeBackupIntent.putExtra(Intent.EXTRA_TITLE, themeFileName);
                ActivityResultLauncher<Intent> themeBackupLauncher = themeBackupActivity.performThemeBackup;
                // The launcher is read at call time. When it is null, the Kotlin lateinit check
                // throws UninitializedPropertyAccessException, so the throw null after it is never
                // reached.
                if (themeBackupLauncher != null) {
                    themeBackupLauncher.launch(themeBackupIntent);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("performThemeBackup");
                    throw null;
                }
            case 3:
                final MainActivity themeRestoreActivity = (MainActivity) settings.activity;
                // Theme restore uses ACTION_OPEN_DOCUMENT with the same binary type as the backup.
                // No title is set, because nothing is created.
                Intent themeRestoreIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                themeRestoreIntent.addCategory(Intent.CATEGORY_OPENABLE);
                themeRestoreIntent.setType("application/octet-stream");
                ActivityResultLauncher<Intent> themeRestoreLauncher = themeRestoreActivity.performThemeRestore;
                // Same null check as the backup launcher, and it throws the same way.
                if (themeRestoreLauncher != null) {
                    themeRestoreLauncher.launch(themeRestoreIntent);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("performThemeRestore");
                    throw null;
                }
            case 4:
                // Theme clear dialog: it has the same layout as the word-of-the-day dialog, but
                // confirming passes code 0 to the reset listener.
                AlertDialog.Builder themeDialog = new AlertDialog.Builder(settings.context);
                themeDialog.setTitle(ResourceStrings.getString(R.string.advanced_settings_theme_clear_title));
                themeDialog.setMessage(ResourceStrings.getString(R.string.advanced_settings_theme_clear_description));
                themeDialog.setPositiveButton(ResourceStrings.getString(R.string.advanced_settings_clear_yes), new PreferenceResetListener(settings, 0));
                themeDialog.setNegativeButton(ResourceStrings.getString(R.string.advanced_settings_clear_no), null);
                themeDialog.show();
                break;
            case 5:
                final MainActivity fullBackupActivity = (MainActivity) settings.activity;
                // The full backup name goes down to the second, as backup_yyyyMMdd_HHmmss.json, so
                // two backups on one day get different names unless they fall within the same
                // second.
                String backupFileName = "backup_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".json";
                Intent fullBackupIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                fullBackupIntent.addCategory(Intent.CATEGORY_OPENABLE);
                // Backups and restores of the full settings use application/json, while themes use
                // a binary type.
                fullBackupIntent.setType("application/json");
                fullBackupIntent.putExtra(Intent.EXTRA_TITLE, backupFileName);
                ActivityResultLauncher<Intent> fullBackupLauncher = fullBackupActivity.performFullBackup;
                if (fullBackupLauncher != null) {
                    fullBackupLauncher.launch(fullBackupIntent);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("performFullBackup");
                    throw null;
                }
            case 6:
                // Full restore opens an existing JSON document and gives it to the
                // performFullRestore launcher.
                final MainActivity fullRestoreActivity = (MainActivity) settings.activity;
                Intent fullRestoreIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                fullRestoreIntent.addCategory(Intent.CATEGORY_OPENABLE);
                fullRestoreIntent.setType("application/json");
                ActivityResultLauncher<Intent> fullRestoreLauncher = fullRestoreActivity.performFullRestore;
                if (fullRestoreLauncher != null) {
                    fullRestoreLauncher.launch(fullRestoreIntent);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("performFullRestore");
                    throw null;
                }
            case 7:
                // Backup-and-restore clear dialog: confirming runs the reset listener with code 1.
                AlertDialog.Builder backupDialog = new AlertDialog.Builder(settings.context);
                backupDialog.setTitle(ResourceStrings.getString(R.string.advanced_settings_backup_restore_clear_title));
                backupDialog.setMessage(ResourceStrings.getString(R.string.advanced_settings_backup_restore_clear_description));
                backupDialog.setPositiveButton(ResourceStrings.getString(R.string.advanced_settings_clear_yes), new PreferenceResetListener(settings, 1));
                backupDialog.setNegativeButton(ResourceStrings.getString(R.string.advanced_settings_clear_no), null);
                backupDialog.show();
                break;
            case 8:
                // Opens the word-of-the-day section of the help page that code 1 opens.
                Context wordsContext = settings.context;
                Uri wordOfTheDayUri = Uri.parse("https://docs.example/themes.html#word-of-the-day");
                wordsContext.startActivity(new Intent(Intent.ACTION_VIEW, wordOfTheDayUri));
                break;
            default:
                // Every code not matched above lands here and lets the user pick a JSON document
                // from which words are restored.
                final MainActivity wordsRestoreActivity = (MainActivity) settings.activity;
                Intent wordsRestoreIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                wordsRestoreIntent.addCategory(Intent.CATEGORY_OPENABLE);
                wordsRestoreIntent.setType("application/json");
                ActivityResultLauncher<Intent> wordsRestoreLauncher = wordsRestoreActivity.performWordsRestore;
                if (wordsRestoreLauncher != null) {
                    wordsRestoreLauncher.launch(wordsRestoreIntent);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("performWordsRestore");
                    throw null;
                }
        }
        // Every branch that does not throw returns Unit.INSTANCE, since Function0 must return a
        // value.
        return Unit.INSTANCE;
    }
}
