/*
 * Shows the main screen and wires up its share button. A tap builds a plain-text ACTION_SEND
 * intent with a subject and an invitation message that carries the app's store address. It then
 * opens the system chooser so the user picks which app sends the message.
 */
package br.com.elbevan.www.criancaencantada.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import br.com.elbevan.www.criancaencantada.R;

public class PrincipalFragment extends Fragment {

    View view;
    ImageButton iBtCompartilhar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_principal,
                            container, false);

        iBtCompartilhar = view.findViewById(R.id.iBtCompartilhar);

        iBtCompartilhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The text/plain type limits the offered targets to apps that accept plain text.
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "APP Gift");
                intent.putExtra(Intent.EXTRA_TEXT, "APP para Ninar e encantar crianças de todas as idades, através de músicas e histórias infantis. " +
                                                            "Baixe grátis para Android na Play Store no endereço: " +
                                                                "https://play.google.com/store/apps/details?id=br.com.elbevan.www.criancaencantada");
                // createChooser makes Android show the app picker every time, under the title
                // "Share via", instead of going straight to a remembered default handler.
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });

        return view;
    }
}
