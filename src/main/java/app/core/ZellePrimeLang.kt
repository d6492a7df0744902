/*
 * Holds the user-facing texts for a payment enrollment flow (welcome screens, profile form,
 * dialogs and error messages) as constants on a companion object. Each value comes from one
 * LocalizedStrings.getString call, which is given a resource key and an English text. Because
 * these are vals on a companion, each call runs once, when the companion is first initialized.
 * After that, every read returns the same stored string for the life of the process.
 */
package app.core

/**
 * Only the companion object is used, and the class itself declares no instance members.
 */
class ZellePrimeLang {

    companion object {

        /**
         * The backslash escapes the dollar sign, so Kotlin does not interpolate here and the
         * default text keeps the literal ${fi.name} token; nothing in this file replaces it.
         */
        val ENROLL_NOT_ENABLED_TEXT_ID = LocalizedStrings.getString("lang.zelleprime.enrollment.online.message", "Enrollment on this device is not currently supported. Please login to \${fi.name} online to enroll in Zelle.")
        /**
         * Despite the _ID suffix, this and similar constants hold the looked-up text itself, not a
         * resource number.
         */
        val FIRST_MSG_TEXT_ID = LocalizedStrings.getString("lang.zelleprime.enrollment.welcome.message.first", "Welcome to Zelle, the new way to send money directly between bank accounts in the U.S.")
        val SECOND_MSG_TEXT_ID = LocalizedStrings.getString("lang.zelleprime.enrollment.welcome.message.second", "By using just your recipient's email address or U.S. mobile number, you can easily, quickly, and safely send money to more people.")
        val THIRD_MSG_TEXT_ID = LocalizedStrings.getString("lang.zelleprime.enrollment.welcome.message.third", "Just follow a few simple steps to activate your profile and get started!")
        val WELCOME_BUTTON_ID = LocalizedStrings.getString("lang.zelleprime.enrollment.welcome.start", "GET STARTED")
        val ENROLL_MESSAGE_TITLE = LocalizedStrings.getString("lang.zelleprime.enrollment.online.title", "Zelle")
        val ENROLL_TITLE = LocalizedStrings.getString("lang.zelleprime.enrollment.enroll.title", "Zelle Profile")
        val ENROLL_CONTACT_INFO = LocalizedStrings.getString("lang.zelleprime.enrollment.enroll.contact.information", "CONTACT INFORMATION")
        val ENROLL_PHONE_NUMBER = LocalizedStrings.getString("lang.zelleprime.enrollment.enroll.phone.number", "Phone Number")
        val ENROLL_PHONE_NUMBER_HINT = LocalizedStrings.getString("lang.zelleprime.enrollment.enroll.phone.number.hint", "Use this mobile number to receive money.")
        val ENROLL_PHONE_NUMBER_PICKER_TITLE = LocalizedStrings.getString("lang.zelleprime.enrollment.enroll.phone.number.picker.title", "Select phone number")
        val ENROLL_EMAIL_ADDRESS = LocalizedStrings.getString("lang.zelleprime.enrollment.enroll.email.address", "Email Address")
        val ENROLL_EMAIL_ADDRESS_HINT = LocalizedStrings.getString("lang.zelleprime.enrollment.enroll.email.address.hint", "Visit the online banking website to manage your email address.")
        val ENROLL_EMAIL_ADDRESS_PICKER_TITLE = LocalizedStrings.getString("lang.zelleprime.enrollment.enroll.email.address.picker.title", "Select email address")
        val ENROLL_ALL_DONE = LocalizedStrings.getString("lang.zelleprime.enrollment.enroll.all.done", "ALL DONE")
        /**
         * POSACK_MESSAGE_ID reads this same key again, so both constants end up with the same
         * text.
         */
        val ENROLL_INFORMATION_COMPLETE_TITLE = LocalizedStrings.getString("lang.zelleprime.enrollment.enroll.posack.information.complete.title", "Your information is complete!")
        /**
         * ENROLL_MESSAGE_TITLE, this title and SDK_TITLE share one default but use three different
         * keys, so each can be translated on its own.
         */
        val ZELLE_NO_ACCOUNTS_TITLE = LocalizedStrings.getString("lang.zelleprime.no.elegible.accounts.title", "Zelle")
        val ZELLE_NO_ACCCOUNTS_MESSAGE = LocalizedStrings.getString("lang.zelleprime.no.elegible.accounts.message", "You must have at least one eligible source account and one eligible destination account to support money transfers.")
        val DIALOG_ERROR_TITLE_ID = LocalizedStrings.getString("lang.common.label.error", "Error")
        /**
         * The two OK labels come from different keys, this one and UPDATE_USER_DIALOG_OK_ID, so
         * their translations can differ.
         */
        val DIALOG_OK_ID = LocalizedStrings.getString("lang.zelleprime.activity.action.ok", "OK")
        val DIALOG_LOADING_ID = LocalizedStrings.getString("lang.common.label.loading", "Loading...")
        val POSACK_MESSAGE_ID = LocalizedStrings.getString("lang.zelleprime.enrollment.enroll.posack.information.complete.title", "Your information is complete!")
        val ERROR_MESSAGE = LocalizedStrings.getString("lang.zelleprime.error.5003", "There was a problem processing your request. Please try again.")
        val UPDATE_USER_DIALOG_ATTENTION_ID = LocalizedStrings.getString("lang.zelleprime.attention.title", "Attention")
        val UPDATE_USER_DIALOG_OK_ID = LocalizedStrings.getString("lang.common.action.ok", "OK")
        val UPDATE_USER_DIALOG_MESSAGE_ID = LocalizedStrings.getString("lang.zelleprime.update.user.message", "You will be redirected to pre-enrollment screen to select your preferred contact information")
        val SDK_TITLE = LocalizedStrings.getString("lang.zelleprime.bridge.payments.sdk.title", "Zelle")
        val FIELD_VALIDATION_MESSAGE = LocalizedStrings.getString("lang.zelleprime.fieldvalidation.message", "We're sorry, but before you can enroll in Zelle you must add valid email address and mobile # to your account.\u2002Please do so in online banking or call customer support")
    }
}
