/*
 * Presenter for a card-payment form: it loads the accounts that can pay, the payment frequencies
 * and a statement summary, then drives a details, form and submit sequence against a payment
 * repository. Each of the three loads runs through its own callback, sets a loaded flag and calls
 * tryInitialize. Once all three flags are set and the view carries an existing payment request,
 * tryInitialize restores that payment into the form and sets isReady. User edits come in through
 * onFieldChanged, which updates the account, amount, frequency and date models and pushes them to
 * the view. Running requests are kept in task fields so cancelAll can stop them.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PayCardPresenter
        extends BasePresenter<PayCardContract.View>
        implements PayCardContract {

  /**
   * ERROR_UNAUTHORIZED is compared with an ApiException's status code and ERROR_GENERIC with its
   * code, both in the submit callback.
   */
  public final static int ERROR_UNAUTHORIZED = 401;
  public final static int ERROR_GENERIC = 9999;
  /**
   * The from-account list must hold exactly MIN_SELECTION_COUNT entries for that account to be
   * preselected, and the frequency picker is enabled only when at least MIN_ITEM_COUNT frequencies
   * arrive.
   */
  private final static int MIN_SELECTION_COUNT = 1;
  private final static int MIN_ITEM_COUNT = 1;

  private final PaymentRepository paymentRepository;
  /**
   * selectedAccount is the paying account chosen in the form, while view.getSelectedAccount() is
   * the account being paid and becomes the request's to-account id.
   */
  private Account selectedAccount;
  private FrequencyModel frequencyModel;
  private AccountService accountService;
  private PaymentHelper paymentHelper;
  private AmountCalculator amountCalculator;
  private AmountModel amountModel;
  private StatementCriteria dateModel;

  /**
   * Candidate paying accounts after onAccountsLoaded has filtered, excluded and reordered them,
   * and what the account picker is opened with.
   */
  private List<Account> fromAccounts;
  /**
   * Last display string written by updateDate, put back by onFieldChanged after a frequency change
   * clears the date field.
   */
  private String formattedDate;
  /**
   * The view's existing payment request, captured in tryInitialize; canSubmit compares the current
   * fields against it.
   */
  private PaymentRequest currentPayment;
  /**
   * Numeric amount set by updateAmountFields, 0 when the model has none; buildRequest turns it
   * into the request's amount string.
   */
  private Double amountValue;
  /**
   * True only after tryInitialize has restored an existing payment. It picks the branch in
   * initialize, is passed to fetchForm, and while it is true submitPayment does nothing.
   */
  private boolean isReady = false;

  /**
   * Each flag is set by its own loader, and tryInitialize does nothing until all three are true.
   */
  private boolean accountsLoaded = false;
  private boolean frequenciesLoaded = false;
  private boolean summaryLoaded = false;

  /**
   * Request sent to the details, form and submit calls; the details and form responses replace it
   * with the request they return.
   */
  private PaymentRequest formRequest;
  /**
   * Read from configuration with a default of false and passed as the include-deposits setting of
   * the account filter.
   */
  private boolean refreshAccountsOnEvent;
  /**
   * Set from a successful details response; when it is non-null, a later details failure goes to
   * submitPayment instead of straight to the view.
   */
  private String requestId;

  /**
   * Handles for running requests, kept so cancelAll can cancel them; the frequency load is not
   * stored here.
   */
  private CallbackTask<List<Account>> accountsTask;
  private CallbackTask<PaymentSummary> summaryTask;
  private CallbackTask<PaymentDetails> detailsTask;
  private CallbackTask<FormData> formTask;
  private CallbackTask<PaymentResult> submitTask;

  /**
   * Models start empty and selectedAccount and amountValue start null, so buildRequest and restore
   * code must cope with no choice made yet.
   */
  public PayCardPresenter(PayCardContract.View view, PaymentRepository payCardRepository) {
    super(view);

    this.paymentRepository = payCardRepository;
    this.accountService = PluginRegistry.getInstance().get(AccountService.class);

    paymentHelper = new PaymentHelper();
    amountCalculator = new AmountCalculator();
    selectedAccount = null;

    amountModel = new AmountModel();
    amountValue = null;
    frequencyModel = new FrequencyModel();
    dateModel = new StatementCriteria();

    refreshAccountsOnEvent = ConfigManager.getInstance().getBoolean("mbank.refresh.accounts.event", false);
    formRequest = new PaymentRequest();
    requestId = null;
  }

  @Override
  public void cancelAll() {
    // Each non-null task is cancelled and then nulled, so a second cancelAll call finds nothing to
    // cancel.
    if (accountsTask != null) {
      accountsTask.cancel(true);
      accountsTask = null;
    }

    if (summaryTask != null) {
      summaryTask.cancel(true);
      summaryTask = null;
    }

    if (detailsTask != null) {
      detailsTask.cancel(true);
      detailsTask = null;
    }

    if (formTask != null) {
      formTask.cancel(true);
      formTask = null;
    }

    if (submitTask != null) {
      submitTask.cancel(true);
      submitTask = null;
    }
  }

  @Override
  public void refreshData() {
    // Asks the view to refresh the account it currently holds as the one being paid.
    view.refreshAccount(view.getSelectedAccount());
  }

  @Override
  public void loadAccounts() {

    // Accounts already held by the view are reused without a request or progress dialog, and the
    // loaded flag is set before onAccountsLoaded because that method calls tryInitialize.
    if (view.getAccounts() == null) {
      AccountFilter filter = new AccountFilter();
      filter.addType(AccountType.balance.toString());
      filter.addType(AccountType.external.toString());
      filter.addType(AccountType.creditcard.toString());
      filter.addType(AccountType.transfer.toString());
      filter.setDefaultType(AccountType.transfer.toString());
      // The filter asks for four account types with transfer as the default type.
      filter.setIncludeDeposits(refreshAccountsOnEvent);

      view.showProgressDialog();
      accountsTask = accountService.fetchAccounts(filter, accountsListener);
    } else {
      accountsLoaded = true;
      onAccountsLoaded(view.getAccounts());
    }
  }

  @Override
  public void loadSummary() {
    view.showProgressDialog();
    summaryTask = paymentRepository.fetchSummary(summaryListener);
  }

  @Override
  public void loadFrequencies() {
    paymentHelper.loadFrequencies(frequenciesListener);
  }

  @Override
  public void initialize(final Context context) {
    // Before the form is ready the flow starts with a details request; once ready, the request id
    // is copied from the view's payment request, the request is rebuilt from the current fields
    // and the form is fetched directly.
    if (!isReady) {
      loadDetails(context);
    } else {
      formRequest.setRequestId(view.getPaymentRequest().getRequestId());
      buildRequest();
      loadForm(context);
    }
  }

  @Override
  public void loadDetails(final Context context) {

    view.clearErrors();
    // The request is rebuilt from the current form fields before it is sent, so the details call
    // sees the latest selections.
    buildRequest();

    view.showProgressDialog();
    detailsTask = paymentRepository.fetchDetails(formRequest, new Callback<PaymentDetails>() {
      @Override
      public void onSuccess(PaymentDetails details) {
        onDetailsLoaded(details);
      }

      private void onDetailsLoaded(PaymentDetails details) {
        view.hideProgressDialog();

        // From here on the server's request replaces the local one; a null request ends the flow
        // with only the progress dialog hidden.
        formRequest = details.getRequest();

        if (formRequest != null) {
          requestId = formRequest.getRequestId();

          // A staged request is marked committed and goes on to the form; any other status goes to
          // submitPayment with no exception.
          if (formRequest.getStatus() == PostStatus.staged) {
            formRequest.setStatus(PostStatus.committed);
            loadForm(context);
          } else {
            submitPayment(context, null, formRequest);
          }
        }
      }

      @Override
      public void onError(Exception exception) {
        view.hideProgressDialog();
        // requestId is only set by an earlier successful details response, so a first-time failure
        // just shows the error.
        if (requestId != null) {
          submitPayment(context, exception, formRequest);
        } else {
          view.showError(exception);
        }
      }
    });
  }

  @Override
  public void loadForm(final Context context) {
    view.showProgressDialog();

    // The id parsed from the view's payment request builds the form URL, and isReady is passed so
    // the repository knows whether an existing payment is being edited.
    String sourceId = paymentHelper.parseFormRequest(view.getPaymentRequest());

    formTask = paymentRepository.fetchForm(
            PaymentHelper.buildFormUrl(sourceId),
            formRequest,
            isReady,
            new Callback<FormData>() {
              @Override
              public void onSuccess(FormData formData) {
                onFormLoaded(formData);
              }

              private void onFormLoaded(FormData formData) {
                view.hideProgressDialog();
                formRequest = formData.getRequest();
                if (formRequest != null) {
                  ReviewParams params = new ReviewParams();
                  params.setRequest(formRequest);
                  params.setSelectedAccount(selectedAccount);
                  params.setFromAccount(view.getSelectedAccount());
                  PostStatus status = formRequest.getStatus();
                  // prepareSubmit runs before the status is inspected, so every status branch
                  // below starts from a prepared view.
                  view.prepareSubmit(context);

                  // Posted or scheduled requests open the full review and pending ones the pending
                  // review; every other status goes to submitPayment.
                  if (status == PostStatus.posted || status == PostStatus.scheduled) {
                    view.showReview(context, params);
                  } else if (status == PostStatus.pending) {
                    // A pending response must hold at least one source, because the first source's
                    // value becomes the account label.
                    params.setAccountLabel(formData.getResult().getSources().get(0).getValue());
                    view.showPendingReview(params);
                  } else {
                    submitPayment(context, null, formRequest);
                  }
                }
              }

              @Override
              public void onError(Exception exception) {
                view.hideProgressDialog();
                // context must be a FragmentActivity because it is cast here. The ErrorHandler
                // gets the first chance with the resubmit action, and only if it returns false is
                // an error dialog shown whose button runs the same resubmit.
                final FragmentActivity activity = (FragmentActivity) context;

                final Runnable resubmit = new Runnable() {
                  @Override
                  public void run() {
                    submitPayment(activity, null, formRequest);
                  }
                };

                if (!new ErrorHandler().handle(exception, activity, resubmit)) {
                  ErrorDialog.newInstance(exception, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      resubmit.run();
                    }
                  }).show(activity.getSupportFragmentManager(), "error.dialog");
                }
              }
            });
  }

  @Override
  public void submitPayment(final Context context, final Exception exception, PaymentRequest request) {
    // While isReady is true this method returns without doing anything, so it acts only for
    // payments that were not restored into the form.
    if (!isReady) {
      view.prepareSubmit(context);
      view.showProgressDialog();

      String fromAccountId = request.getFromAccountId();
      String toAccountId = request.getToAccountId();

      // The submit URL is built from the request's from and to account ids with a null third
      // argument.
      submitTask = paymentRepository.submitRequest(
              PaymentHelper.buildSubmitUrl(fromAccountId, toAccountId, null),
              request,
              new Callback<PaymentResult>() {
                @Override
                public void onSuccess(PaymentResult result) {
                  onSubmitted(result);
                }

                public void onSubmitted(PaymentResult result) {
                  view.hideProgressDialog();

                  // The exception handed in by the caller, not the response, picks the message; it
                  // must be an ApiException because it is cast.
                  if (exception != null) {
                    ApiException apiException = ((ApiException) exception);
                    // A 401 status or the generic 9999 error code suppresses the detailed error. The
                    // payment error is still always shown.
                    if (apiException.getStatusCode() != ERROR_UNAUTHORIZED && apiException.getCode() != ERROR_GENERIC) {
                      view.showError(exception);
                    }
                    view.showPaymentError();
                  } else {
                    // With no caller exception, the view gets an error carrying the no-data
                    // message.
                    Exception ex = new Exception(Strings.NO_DATA_MESSAGE);
                    view.showError(ex);
                  }
                }

                @Override
                public void onError(Exception ex) {
                  // A failure of the submit request itself is shown as-is.
                  view.hideProgressDialog();
                  view.showError(ex);
                }
              });
    }
  }

  @Override
  public void showStepUpChallenge(Context context, final Exception exception) {
    // After the step-up challenge, success reloads the form in the returned context, while cancel
    // and error both go to submitPayment with the original exception and the current formRequest.
    AuthNavigator.navigate(
            context,
            AuthNavigator.Destination.STEP_UP_CHALLENGE,
            new StepUpCallback() {
              @Override
              public void onSuccess(Context context) {
                loadForm(context);
              }

              @Override
              public void onCancel(Context context) {
                submitPayment(context, exception, formRequest);
              }

              @Override
              public void onError(Context context) {
                submitPayment(context, exception, formRequest);
              }
            },
            view.getUser());
  }

  // Once accounts, frequencies and summary are loaded, restores an existing payment into the form.
  private synchronized void tryInitialize() {
    // Runs after each of the three loaders finishes, and only a call that finds all three flags
    // set does anything.
    if (accountsLoaded
            && frequenciesLoaded
            && summaryLoaded) {
      // isReady is reset first, so with no payment request in the view it stays false.
      isReady = false;
      if (view.getPaymentRequest() != null) {
        isReady = true;
        currentPayment = view.getPaymentRequest();
        // Restore order matters: the account must be restored before it is pushed, and
        // buildFrequency with updateFrequency runs before restoreDate and updateDate because
        // updateFrequency clears the date field.
        restoreSelectedAccount();
        if (selectedAccount != null) updateSelectedAccount();
        restoreAmount();
        updateAmountFields();
        buildFrequency();
        updateFrequency();
        restoreDate();
        updateDate();
        view.setSubmitEnabled(isReady);
      }
    }
  }

  @Override
  public String formatAccountLabel(Account item) {
    StringBuilder builder = new StringBuilder();
    AccountDetails details = item.getDetails();

    if (details.getStatus().equalsIgnoreCase(Account.AccountStatus.AVAILABLE.toString())) {
      builder.append(details.getAvailable() == null || details.getAvailable().getLabel() == null ? Strings.AVAILABLE_LABEL : details.getAvailable().getLabel());
      if (item.getDetails().getAvailable() != null) {
        builder.append(" " + details.getAvailable().getValue());
      }
    } else if (details.getStatus().equalsIgnoreCase(Account.AccountStatus.CURRENT.toString())) {
      builder.append((details.getCurrent() == null || details.getCurrent().getLabel() == null) ? Strings.CURRENT_LABEL : details.getCurrent().getLabel());
      if (details.getCurrent() != null) {
        builder.append(" " + details.getCurrent().getValue());
      }
    }

    return builder.toString();
  }

  @Override
  public String formatAccountDetails(Account item) {
    StringBuilder builder = new StringBuilder();
    AccountDetails details = item.getDetails();

    // The label is written only when the value is non-null, so a null value gives just " " (a
    // space followed by an empty value).
    if (details != null && details.getAvailable() != null) {
      String formattedBalance = details.getAvailable().getValue();
      if (formattedBalance != null) {
        builder.append(details.getAvailable().getLabel() == null ? Strings.AVAILABLE_LABEL : details.getAvailable().getLabel());
      } else {
        formattedBalance = "";
      }
      builder.append(" ").append(formattedBalance);
    } else {
      // Missing details or a missing available balance give only the default "Available" label.
      builder.append(Strings.AVAILABLE_LABEL);
    }
    return builder.toString();
  }

  @Override
  public void refreshAmounts() {
    // The current balance is copied only when the current balance and its amount exist. The
    // statement balance and minimum payment are computed from the paid account, the amount is set
    // to the minimum payment, and the amount field is cleared.
    AccountDetails details = view.getSelectedAccount().getDetails();

    if (details != null && details.getCurrent() != null && details.getCurrent().getAmount() != null) {
      amountModel.setCurrentBalance(details.getCurrent().getValue());
    }
    amountModel.setStatementBalance(amountCalculator.calculate(view.getSelectedAccount(), BalanceType.STATEMENT_BALANCE));
    amountModel.setAmount(amountCalculator.calculate(view.getSelectedAccount(), BalanceType.MINIMUM_PAYMENT));
    view.setAmount("");
  }

  // When editing an existing scheduled payment, submitting is allowed only if something changed.
  @Override
  public boolean canSubmit(boolean exists) {
    // Without a selected frequency the answer is false. A new payment needs both accounts and
    // amount text, plus a date for any type other than immediately.
    if (frequencyModel.getSelected() != null && !exists) {
      if (frequencyModel.getSelected().getType() == ScheduleInfo.ScheduleType.immediately) {
        return !(view.getSelectedAccount() == null)
                && !(selectedAccount == null)
                && !(amountModel.getAmountText() == null);
      } else {
        return !(view.getSelectedAccount() == null)
                && !(selectedAccount == null)
                && !(amountModel.getAmountText() == null)
                && !(view.getDate().isEmpty());
      }
    } else if (frequencyModel.getSelected() != null && exists) {
      if (frequencyModel.getSelected().getType() == ScheduleInfo.ScheduleType.immediately) {
        return !(view.getSelectedAccount() == null)
                && !(selectedAccount == null)
                && !(amountModel.getAmountText() == null);
      } else if (frequencyModel.getSelected().getType() == ScheduleInfo.ScheduleType.scheduled) {
        Date origDate = null;
        Date displayDate = null;

        if (currentPayment != null && !view.getDate().isEmpty()) {
          try {
            // The stored date is parsed with the ISO format and the shown date with the display
            // pattern; if either fails or the field is empty, the date counts as unchanged.
            origDate = dateModel.getIsoDateFormat().parse(currentPayment.getSchedule().getDate());
            displayDate = new SimpleDateFormat(PaymentHelper.getDatePattern()).parse(view.getDate());
          } catch (ParseException e) {
            e.printStackTrace();
          }
        }

        return !(view.getSelectedAccount() == null || view.getSelectedAccount().getId().equals(currentPayment.getToAccountId()))
                || !(selectedAccount == null || selectedAccount.getId().equals(currentPayment.getFromAccountId()))
                || !(amountModel.getAmountText() == null || amountModel.getAmountText().equals(currentPayment.getAmountText()))
                || !(view.getDate().isEmpty() || (origDate == null || displayDate == null) || origDate.equals(displayDate))
                || !(currentPayment.getSchedule().getType().equals(ScheduleInfo.ScheduleType.scheduled));
      } else {
        return !(view.getSelectedAccount() == null)
                && !(selectedAccount == null)
                && !(amountModel.getAmountText() == null)
                && !(view.getDate().isEmpty());
      }
    }
    return false;
  }

  @Override
  public void openTransferFrom() {
    // Picker, amount, frequency, schedule and next actions do nothing when the session has no
    // user.
    if (DigitalSession.getInstance().getUser() != null) {
      TransferParams params = new TransferParams();

      if (selectedAccount != null) {
        params.setFromAccount(selectedAccount);
      }

      // The picker is opened with the candidate accounts, the current paying account if any, and
      // the paid account as the single selected item.
      params.setAccounts(fromAccounts);
      params.setIncludeAll(false);
      params.setType(AccountListView.DepositFields.TRANSFER_FROM);
      List<Account> selectedItems = new ArrayList<Account>();
      if (view.getSelectedAccount() != null) {
        selectedItems.add(view.getSelectedAccount());
      }
      params.setSelectedAccounts(selectedItems);
      params.setAccount(view.getSelectedAccount());
      view.showAccountPicker(params);
    }
  }

  @Override
  public void onAmountClick() {
    if (DigitalSession.getInstance().getUser() != null) {
      view.showAmountPicker(amountModel);
    }
  }

  @Override
  public void onFrequencyClick() {
    if (DigitalSession.getInstance().getUser() != null) {
      view.showFrequencyPicker(frequencyModel);
    }
  }

  @Override
  public void onScheduleClick() {
    if (DigitalSession.getInstance().getUser() != null) {
      InfoDialog dialog = new InfoDialog();
      dialog.setCriteria(dateModel);

      // Recurring frequencies get the recurring info message and all others the schedule one.
      if (isRecurring()) {
        dialog.setMessage(Strings.RECURRING_INFO_TITLE);
      } else {
        dialog.setMessage(Strings.SCHEDULE_INFO_TITLE);
      }
      view.showInfoDialog(dialog);
    }
  }

  @Override
  public void onNextClick() {
    if (DigitalSession.getInstance().getUser() != null) {
      view.openNextStep();
    }
  }

  @Override
  public void onCancelClick() {
    // Cancel closes the screen without the session check the other actions make.
    view.closeScreen();
  }

  @Override
  public void validateAmount() {
    Double amount = AmountFormatter.parse(amountModel.getAmountText());
    // The range check is inclusive at both ends; when the amount is too large, the above-maximum
    // message shows the formatted maximum.
    boolean valid = amount != null && isAmountInRange(amount);

    if (valid) {
      view.clearAmountError();
    } else {
      // A null amount or one under the minimum gets the below-minimum message. For example, 0 or
      // unparseable text both show the minimum.
      boolean minAmount = amount == null || amount < PaymentHelper.getMinAmount();

      String message = minAmount
              ? String.format(
              Strings.AMOUNT_BELOW_MIN_MESSAGE,
              AmountFormatter.format(PaymentHelper.getMinAmount()))
              : String.format(
              Strings.AMOUNT_ABOVE_MAX_MESSAGE,
              AmountFormatter.format(PaymentHelper.getMaxAmount()));

      view.setAmountError(message);
    }
  }

  @Override
  public void onFieldChanged(String key, Object value) {
    // A null key or value is ignored. Each key casts the value to its own type, so a value of the
    // wrong type throws ClassCastException.
    if (key != null && value != null) {
      if (key.equals("paycard.form.from")) {
        AccountSelection selection = (AccountSelection) value;
        Account changedAccount = selection.getSelectedAccount();

        // The candidate list is replaced only when its size differs, and fromAccounts must already
        // be set because its size is read. A null chosen account keeps the previous choice.
        if (selection.getAccounts() != null && selection.getAccounts().size() != fromAccounts.size()) {
          fromAccounts = selection.getAccounts();
        }

        if (changedAccount != null) {
          selectedAccount = changedAccount;
          updateSelectedAccount();
        }
      } else if (key.equals("paycard.form.amount.selection") || key.equals("paycard.form.amount.input")) {
        // Both amount keys replace the whole amount model, not just its text.
        amountModel = (AmountModel) value;
        updateAmountFields();
      } else if (key.equals("paycard.frequency")) {
        PaymentFrequency changedFrequency = (PaymentFrequency) value;
        frequencyModel.setSelected(changedFrequency);
        updateFrequency();

        // updateFrequency has just cleared the date, so for a ready form with a non-immediate
        // frequency the last formatted date is put back.
        if (isReady && !changedFrequency.getType().equals(ScheduleInfo.ScheduleType.immediately)) {
          view.setDate(formattedDate);
        }
      } else if (key.equals("common.date.picker")) {
        Date changedDate = (Date) value;
        // The picked date becomes the criteria's from date and is formatted into the field.
        dateModel.setFromDate(changedDate);
        updateDate();
      }
    }
  }

  private final Callback<List<Account>> accountsListener = new Callback<List<Account>>() {
    @Override
    public void onSuccess(List<Account> accounts) {
      onAccountsReceived(accounts);
    }

    public void onAccountsReceived(List<Account> accounts) {
      // The flag is set before onAccountsLoaded because that method ends in tryInitialize.
      accountsLoaded = true;
      onAccountsLoaded(accounts);
      view.hideProgressDialog();
    }

    @Override
    public void onError(Exception exception) {
      view.hideProgressDialog();
      view.showError(exception);
    }
  };

  private final Callback<PaymentSummary> summaryListener = new Callback<PaymentSummary>() {
    @Override
    public void onSuccess(PaymentSummary summary) {
      onSummaryReceived(summary);
    }

    public void onSummaryReceived(PaymentSummary summary) {
      summaryLoaded = true;
      StatementModels models = summary.getModels();
      SummaryLoader loader = SummaryLoader.getInstance();
      // The constructor's empty criteria are replaced by criteria built from the summary models,
      // the helper's start and end dates and the view's period, so later date picks and schedule
      // info use this range.
      dateModel = loader.buildCriteria(models, PaymentHelper.getStartDate(), PaymentHelper.getEndDate(), view.getPeriod());
      dateModel.setStatementDate(PaymentHelper.getStatementDate(view.getSelectedAccount()));
      dateModel.setMaxResults(PaymentHelper.getMaxResults());

      view.hideProgressDialog();

      tryInitialize();
    }

    @Override
    public void onError(Exception exception) {
      view.hideProgressDialog();
      view.showError(exception);
    }
  };

  private final Callback<List<PaymentFrequency>> frequenciesListener = new Callback<List<PaymentFrequency>>() {
    @Override
    public void onSuccess(List<PaymentFrequency> frequencies) {
      onFrequenciesReceived(frequencies);
    }

    public void onFrequenciesReceived(List<PaymentFrequency> frequencies) {
      // The first frequency becomes the default selection. On error the loaded flag stays false,
      // so tryInitialize will not restore the form.
      frequenciesLoaded = true;
      frequencyModel.setItems(frequencies);
      if (frequencyModel.getItems().size() >= MIN_ITEM_COUNT) {
        view.setFrequencyEnabled(true);
        frequencyModel.setSelected(frequencyModel.getItems().get(0));
        updateFrequency();
      } else {
        view.setFrequencyEnabled(false);
      }

      tryInitialize();
    }

    @Override
    public void onError(Exception exception) {
      view.showError(exception);
    }
  };

  private boolean isAmountInRange(double amount) {
    Double minAmount = PaymentHelper.getMinAmount();
    Double maxAmount = PaymentHelper.getMaxAmount();
    // Both bounds are inclusive: with a minimum of 1, both 1 and the maximum pass, while 0.99
    // fails.
    return amount >= minAmount && amount <= maxAmount;
  }

  private void onAccountsLoaded(List<Account> accounts) {
    // Candidates are filtered, the paid account is excluded, and the list is reordered by the paid
    // account. If exactly one candidate remains, it is preselected.
    fromAccounts = paymentHelper.filterAccounts(accounts);
    fromAccounts = paymentHelper.excludeAccount(fromAccounts, view.getSelectedAccount());
    fromAccounts = paymentHelper.prioritizeAccount(fromAccounts, view.getSelectedAccount());

    if (fromAccounts != null) {
      if (fromAccounts.size() == MIN_SELECTION_COUNT) {
        selectedAccount = fromAccounts.get(0);
        updateSelectedAccount();
      }
    }

    view.setAccountsEnabled(true);
    tryInitialize();
  }

  private void updateSelectedAccount() {
    // The paying account also goes into the amount model, so amount options follow the chosen
    // account.
    view.setSelectedAccount(selectedAccount);
    amountModel.setAccount(selectedAccount);
  }

  private void updateAmountFields() {
    // amountValue falls back to 0 when the model has no value, and the field shows the model's
    // text or an empty string.
    amountValue = 0D;

    if (amountModel.getAmountValue() != null) {
      amountValue = amountModel.getAmountValue();
    }

    String description = amountModel.getAmountText() != null ? amountModel.getAmountText() : "";
    view.setAmount(description);
  }

  private void updateFrequency() {
    view.setFrequency(frequencyModel.getSelected());
    // Changing the frequency always clears the shown date; callers that need a date set it again
    // afterwards.
    view.setDate("");
  }

  private void updateDate() {
    // The criteria's from date must be non-null here because it is formatted directly.
    formattedDate = dateModel.getDisplayDateFormat().format(dateModel.getFromDate());
    view.setDate(formattedDate);
  }

  public boolean isScheduled() {
    if (frequencyModel != null && frequencyModel.getSelected() != null) {
      ScheduleInfo.ScheduleType type = frequencyModel.getSelected().getType();
      return type != null && type == ScheduleInfo.ScheduleType.scheduled;
    }
    return false;
  }

  public boolean isRecurring() {
    if (frequencyModel != null && frequencyModel.getSelected() != null) {
      ScheduleInfo.ScheduleType type = frequencyModel.getSelected().getType();
      // Any non-null type other than immediately or scheduled counts as recurring.
      return type != null && type != ScheduleInfo.ScheduleType.immediately && type != ScheduleInfo.ScheduleType.scheduled;
    }

    return false;
  }

  public String getFrequencyValue() {
    if (frequencyModel != null && frequencyModel.getSelected() != null) {
      // Returns the selected frequency's value, or null when nothing is selected.
      final String input = frequencyModel.getSelected().getValue();
      return input;
    }
    return null;
  }

  private void restoreSelectedAccount() {
    // Matches the request's from-account id case-insensitively; with no match, selectedAccount
    // keeps its earlier value, which may be a preselected single account or null.
    for (Account acc : fromAccounts) {
      if (acc.getId().equalsIgnoreCase(view.getPaymentRequest().getFromAccountId())) {
        selectedAccount = acc;
        break;
      }
    }
  }

  private void restoreAmount() {
    // A positive amount is formatted into the text and the option index is cleared, while the
    // numeric amount is set in every case. For example, "25.5" sets both text and amount, but "0"
    // sets only the amount.
    Double amount = Double.parseDouble(
            view.getPaymentRequest().getAmount());

    if (amount != null && amount > 0) {
      amountModel.setAmountText(AmountFormatter.format(amount));
      amountModel.setOptionIndex(null);
    }
    amountModel.setAmount(amount);
  }

  private void buildFrequency() {
    // The selection is rebuilt from the request's schedule: the schedule name becomes the value,
    // and the display name is looked up by that name in the model.
    PaymentFrequency frequency = new PaymentFrequency();
    frequency.setValue(view.getPaymentRequest().getSchedule().getName());
    frequency.setType(view.getPaymentRequest().getSchedule().getType());
    frequency.setName(frequencyModel.findByName(view.getPaymentRequest().getSchedule().getName()));
    frequency.setEnabled(true);
    frequencyModel.setSelected(frequency);
  }

  private void restoreDate() {
    try {
      // A date that fails ISO parsing is printed and the previous from date is kept.
      Date startDate = dateModel.getIsoDateFormat().parse(view.getPaymentRequest().getSchedule().getDate());
      dateModel.setFromDate(startDate);
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }

  private void buildRequest() {
    // A null amountValue becomes "0.0", and 12.5 becomes "12.5". The from id is written only when
    // the paying account has an id, so an earlier value can remain; the paid account must be
    // non-null.
    String amount = String.valueOf(amountValue != null ? amountValue : 0.0d);
    if (selectedAccount != null && selectedAccount.getId() != null) {
      formRequest.setFromAccountId(selectedAccount.getId());
    }
    formRequest.setToAccountId(view.getSelectedAccount().getId());
    formRequest.setAmount(amount);
    formRequest.setComment("");
    formRequest.setAllowed(true);

    // A schedule is attached only when the selected frequency has a name, and the selection itself
    // must be non-null. The schedule date is empty without a from date, and the scheduled flag is
    // only ever set to true here.
    if (frequencyModel.getSelected().getName() != null) {
      ScheduleInfo schedule = new ScheduleInfo();
      schedule.setType(frequencyModel.getSelected().getType());
      schedule.setName(frequencyModel.getSelected().getName());
      schedule.setDate(dateModel.getFromDate() != null ? dateModel.getIsoDateFormat().format(dateModel.getFromDate()) : "");

      if (schedule.getType().equals(ScheduleInfo.ScheduleType.scheduled)) {
        formRequest.setScheduled(true);
      }

      formRequest.setSchedule(schedule);
    }
  }

  /**
   * Lets callers see whether tryInitialize has restored an existing payment.
   */
  public boolean isFormReady() {
    return isReady;
  }
}
