package app.core;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(mv = {1, 1, 15}, bv = {1, 0, 3}, k = 1, d1 = {"\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\b\u0016\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u000f\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0002\u0010\u0004B\u0007\b\u0016\u00a2\u0006\u0002\u0010\u0005J\"\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\b0\u00072\u0006\u0010\t\u001a\u00020\n2\f\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\b0\fJ.\u0010\r\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000f0\u000e0\u00072\u0006\u0010\t\u001a\u00020\u00102\u0012\u0010\u000b\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000f0\u000e0\f\u00a8\u0006\u0011"}, d2 = {"Lcom/lanmetec/mbank/statements/service/DocumentsService;", "Lcom/lanmetec/cpf/service/android/callback/AndroidCallbackService;", "Lcom/lanmetec/mbank/statements/provider/DocumentsProvider;", "provider", "(Lcom/lanmetec/mbank/statements/provider/DocumentsProvider;)V", "()V", "getDocumentFinalUrl", "Lcom/lanmetec/cpf/service/callback/Operation;", "", "request", "Lcom/lanmetec/mbank/statements/model/request/GetDocumentFinalUrlRequest;", "callback", "Lcom/lanmetec/cpf/core/async/Callback;", "getDocuments", "", "Lcom/lanmetec/mbank/statements/model/entity/Document;", "Lcom/lanmetec/mbank/statements/model/request/GetDocumentsRequest;", "mbank-statements-service_release"})
public class StatementDocumentsService extends BaseService<DocumentsProvider> {
    public StatementDocumentsService(@NotNull DocumentsProvider provider) {
        super(provider);
    }

    public StatementDocumentsService() {
    }

    @NotNull
    public final CallbackTask<List<Document>> getDocuments(@NotNull final GetDocumentsRequest request, @NotNull Callback<List<Document>> callback) {
        return launchOperation(new Callable<List<Document>>()
        {
            @Override
            public List<Document> call() {
                return fetchDocuments();
            }

            public final List<Document> fetchDocuments() {
                return getProvider().getDocuments(request);
            }
        }, callback);
    }

    @NotNull
    public final CallbackTask<String> getDocumentFinalUrl(@NotNull final GetDocumentFinalUrlRequest request, @NotNull Callback<String> callback) {
        return launchOperation(new Callable<String>()
        {
            @Override
            public String call() {
                return fetchDocumentFinalUrl();
            }

            public final String fetchDocumentFinalUrl() {
                return getProvider().getDocumentFinalUrl(request);
            }
        }, callback);
    }
}
