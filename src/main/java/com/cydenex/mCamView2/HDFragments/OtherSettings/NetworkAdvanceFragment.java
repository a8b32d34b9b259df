package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.OtherSettingsNetworkAdvData;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveShareData;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.util.EncodingUtils;

public class NetworkAdvanceFragment extends SVFragment {

    private static final String _TAG = "NetworkAdvance";
    TextView user_name_ui;
    TextView password_confirm_ui;
    TextView password_ui;
    CameraData cd;
    ClearableEditText pppoe_user;
    ClearableEditText pppoe_pw;
    ClearableEditText pppoe_pw_confirm;
    /**
     * Holds the PPPoE user name at index 0 and password at index 1, copied from the text fields
     * just before a set task starts; the task encodes them from here, not from the views.
     */
    String[] pppoe_user_pw;
    /**
     * Becomes true once the first reply has been shown; until then the radio handlers leave the
     * update button hidden.
     */
    boolean is_init_finish = false;
    RadioButton pppoe_on;
    String pw_confirm;
    Button update_bt;
    /**
     * Settings decoded from the get reply; after loading it refers to the same object as osna_set,
     * so later radio clicks change its pppoe_enable too.
     */
    OtherSettingsNetworkAdvData osna;

    /**
     * Settings the set task sends; only pppoe_enable is read from it when the request is built.
     */
    OtherSettingsNetworkAdvData osna_set = new OtherSettingsNetworkAdvData();
    Bundle bundle;
    /**
     * Admin account at index 0 and password at index 1, filled from the arguments by the get
     * task's background work and read again by the set task.
     */
    String[] Admin_data = new String[2];
    ZwaveShareData shareData;

    public static NetworkAdvanceFragment newInstance(Bundle bundle) {
        NetworkAdvanceFragment fragment = new NetworkAdvanceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor, so arguments arrive through newInstance and
     * setArguments instead.
     */
    public NetworkAdvanceFragment() {
        shareData = ZwaveShareData.instance();
        pppoe_user_pw = new String[2];
    }

    @Override
    public void onBackPressed() {
        backEvent();
        super.onBackPressed();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.other_settings_network_adv, container, false);
        setSVFragmentView(v);
        setupCustomTextFont((ViewGroup) v.findViewById(R.id.relayout));
        // Kept in a field because the get task reads the admin credentials from it on its worker
        // thread.
        bundle = getArguments();

        if (bundle != null) {
            cd = (CameraData) bundle.getSerializable("CameraData");

            // Without camera data there is no id to query, so the fragment closes instead of
            // starting the load.
            if (cd != null) {
                GetOtherSettingsAdvTask goTask = new GetOtherSettingsAdvTask();
                goTask.execute(cd.camId);
            } else {
                Log.e(_TAG, "Error - CameraData is NULL");
                finish();
            }
        } else {
            Log.e(_TAG, "Error - bundle is NULL");
            finish();
        }
        return v;
    }

    /**
     * Runs on the UI thread once the get reply is parsed: binds the views, installs the back,
     * update and radio handlers, then sets the radios and fields from osna. The update button
     * starts invisible and only appears after a radio click or onShowUpdate.
     */
    public void showSettings() {

        pppoe_on = (RadioButton) findViewById(R.id.pppoe_on_RB);
        RadioButton pppoe_off = (RadioButton) findViewById(R.id.pppoe_off_RB);
        final LinearLayout info_data = (LinearLayout) findViewById(R.id.info_data);

        pppoe_user = (ClearableEditText) findViewById(R.id.network_username_editText);
        pppoe_pw = (ClearableEditText) findViewById(R.id.network_pw_editText);
        pppoe_pw_confirm = (ClearableEditText) findViewById(R.id.network_pw_confirm_editText);

        user_name_ui = (TextView) findViewById(R.id.network_username);
        user_name_ui.setSelected(true);

        password_ui = (TextView) findViewById(R.id.network_pw);
        password_ui.setSelected(true);

        password_confirm_ui = (TextView) findViewById(R.id.other_network_pw_confirm);
        password_confirm_ui.setSelected(true);

        Button back_bt = (Button) findViewById(R.id.other_settings_back);
        back_bt.setSelected(true);
        back_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backEvent();
            }
        });

        update_bt = (Button) findViewById(R.id.pppoe_update_button);
        update_bt.setSelected(true);
        update_bt.setVisibility(View.INVISIBLE);
        update_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cd != null) {
                    pppoe_user_pw[0] = pppoe_user.getText().toString();
                    pppoe_user_pw[1] = pppoe_pw.getText().toString();
                    pw_confirm = pppoe_pw_confirm.getText().toString();
                    // With PPPoE on, user name and password must be non-empty, the confirmation
                    // must be non-empty while the on radio is checked, and the password must equal
                    // it exactly. With it off the request goes out unchecked, still carrying the
                    // field texts. Any other pppoe_enable value sends nothing.
                    if (osna_set.pppoe_enable == 1) {
                        if (pppoe_user_pw[0].equalsIgnoreCase("") || pppoe_user_pw[1].equalsIgnoreCase("") || (pw_confirm.equalsIgnoreCase("") && pppoe_on.isChecked() == true))
                            new MsgDialog(getActivity(), R.string.field_cannot_be_null).Show();
                        else {
                            if (pppoe_user_pw[1].equals(pw_confirm)) {
                                SetOtherSettingsAdvTask sAdvTask = new SetOtherSettingsAdvTask();
                                sAdvTask.execute(cd.camId);
                            } else
                                new MsgDialog(getActivity(), R.string.error, R.string.admin_login_pwConfirm_error, false, R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).Show();
                        }
                    } else if (osna_set.pppoe_enable == 0) {
                        SetOtherSettingsAdvTask sAdvTask = new SetOtherSettingsAdvTask();
                        sAdvTask.execute(cd.camId);
                    }
                } else
                    Log.e(_TAG, "Error - CameraData is NULL");
            }
        });

        // Only changes local state; nothing is sent until the update button or the save prompt
        // starts the set task.
        pppoe_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_init_finish == true) {
                    update_bt.setVisibility(View.VISIBLE);
                }
                info_data.setVisibility(View.VISIBLE);
                osna_set.pppoe_enable = 1;
                pppoe_user.setEnabled(true);
                pppoe_pw.setEnabled(true);
                pppoe_pw_confirm.setEnabled(true);
            }
        });

        // The fields are disabled but keep their text, which the set request still includes.
        pppoe_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_init_finish == true) {
                    update_bt.setVisibility(View.VISIBLE);
                }
                info_data.setVisibility(View.INVISIBLE);
                osna_set.pppoe_enable = 0;
                pppoe_user.setEnabled(false);
                pppoe_pw.setEnabled(false);
                pppoe_pw_confirm.setEnabled(false);
            }
        });

        if (osna != null) {
            // Values other than 0 and 1 leave the radios and field states as the layout set them.
            switch (osna.pppoe_enable) {
                case 1:
                    pppoe_off.setChecked(false);
                    pppoe_on.setChecked(true);
                    info_data.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    pppoe_off.setChecked(true);
                    pppoe_on.setChecked(false);
                    pppoe_user.setEnabled(false);
                    pppoe_pw.setEnabled(false);
                    pppoe_pw_confirm.setEnabled(false);
                    break;
            }
            pppoe_user.setText(osna.pppoe_user);
            pppoe_pw.setText(osna.pppoe_password);
            // The stored password also fills the confirmation, so submitting without edits passes
            // the match check.
            pppoe_pw_confirm.setText(osna.pppoe_password);
            setSVTextWatch(getSVFragmentView());

        } else {
            Log.e(_TAG, "Error - osd is NULL");
            finish();
        }
    }

    /**
     * Sends the get request on a worker thread and returns the raw reply buffer, or null on socket
     * error or timeout; onPostExecute decodes it on the UI thread.
     */
    private class GetOtherSettingsAdvTask extends AsyncTask<String, Void, byte[]> {

        protected void onPreExecute() {
            showLoadingDialog();
        }

        @Override
        protected byte[] doInBackground(String... params) {
            // Reading the credentials here also fills Admin_data, which SetOtherSettingsAdvTask
            // depends on.
            String Admin_account = (String) bundle.getSerializable("admin_account");
            String Admin_pw = (String) bundle.getSerializable("admin_pw");
            Admin_data[0] = Admin_account;
            Admin_data[1] = Admin_pw;

            DatagramSocket clientSocket = null;
            String cam_dev_id = params[0];

            try {
                clientSocket = new DatagramSocket();
                // receive waits at most 10 seconds; the resulting SocketTimeoutException is an
                // InterruptedIOException, lands in the first catch below and leads to a null
                // result.
                clientSocket.setSoTimeout(10000);

                // push header into message buffer
                byte[] cam_id = EncodingUtils.getAsciiBytes(cam_dev_id);
                byte[] account = EncodingUtils.getAsciiBytes(Admin_data[0]);
                byte[] password = EncodingUtils.getAsciiBytes(Admin_data[1]);
                int TVLSize = 0, offset = 0;

                // All bytes except the two credentials are fixed and add up to 40: a 5-byte
                // account and 8-byte password give 53, with the 0xfe end byte at index 52.
                int msg_size = account.length + password.length + offset + (40 + TVLSize);
                byte[] msg_buffer = new byte[msg_size];
                int i = 0, j = 23;

                msg_buffer[i++] = (byte) 0xAB;
                msg_buffer[i++] = (byte) 0xCD;

                msg_buffer[i++] = 0;
                // Only the low byte of the length after the first four bytes is written and the
                // high byte is 0, so requests must stay under 260 bytes; 53 gives 49.
                msg_buffer[i++] = (byte) (msg_size - 4);

                // Index 4 is the format version and index 5 the message type, the same positions
                // parseReply checks in the reply, which must carry type 105.
                msg_buffer[i++] = 1;
                msg_buffer[i++] = 104;

                msg_buffer[i++] = 1;
                msg_buffer[i++] = 1;

                msg_buffer[i++] = 1;
                msg_buffer[i++] = 2;

                msg_buffer[i++] = 10;

                // Copies exactly the first 9 ASCII bytes of the camera id into indexes 11 to 19,
                // so the id needs at least 9 characters and longer ids are cut.
                i = 11;
                while (i < 20) {
                    msg_buffer[i] = cam_id[i - 11];
                    i++;
                }
                i = 20;
                // A zero byte, then tag 14 and a length of account.length + 1, which counts the
                // zero written after the account bytes starting at index 23.
                msg_buffer[i++] = 0;
                msg_buffer[i++] = 14;
                msg_buffer[i++] = (byte) (account.length + 1);
                while (i < 23 + account.length) {
                    msg_buffer[i] = account[i - 23];
                    i++;
                }
                msg_buffer[i++] = 0;
                msg_buffer[i++] = 15;
                msg_buffer[i++] = (byte) (password.length + 1);

                // j stays 23, so the password starts at 26 + account.length; with a 5-byte account
                // it fills indexes 31 to 38.
                while (i < j + 3 + account.length + password.length) {
                    msg_buffer[i] = password[i - (j + 3 + account.length)];
                    i++;
                }

                msg_buffer[i++] = 0;

                // Fields with tags 131, 132 and 133 follow with zero values here; the set request
                // puts pppoe_enable and the PPPoE user and password in the same places.
                msg_buffer[i++] = (byte) 131;
                msg_buffer[i++] = 4;

                msg_buffer[i++] = 0;
                msg_buffer[i++] = 0;

                msg_buffer[i++] = 0;
                msg_buffer[i++] = 0;

                msg_buffer[i++] = (byte) 132;
                msg_buffer[i++] = 1;
                msg_buffer[i++] = 0;

                msg_buffer[i++] = (byte) 133;
                msg_buffer[i++] = 1;

                msg_buffer[i++] = 0;

                msg_buffer[i++] = (byte) 0xfe;

                InetAddress IPAddress = null;

                try {
                    // The loopback address sends the datagram to a service on this same device.
                    IPAddress = InetAddress.getByName("127.0.0.1");
                    DatagramPacket sendPacket = new DatagramPacket(msg_buffer, msg_size, IPAddress, 6037);

                    try {
                        clientSocket.send(sendPacket);
                        // The reply lands in a fixed 1514-byte buffer that is returned whole; the
                        // length field inside it, not the datagram size, tells parseReply where
                        // the fields end.
                        byte[] receiveData = new byte[1514];
                        DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
                        clientSocket.receive(receivePacket);
                        clientSocket.close();
                        return receiveData;

                    } catch (java.io.InterruptedIOException e) {
                        Log.i(_TAG, "sock.receive timeout!!!");

                    } catch (IOException ie) {
                        Log.e(_TAG, "IOException, ie = " + ie.toString());
                    }

                } catch (UnknownHostException uhe) {
                    Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
                }

            } catch (SocketException se) {
                Log.e(_TAG, "SocketException = " + se.toString());

            } finally {
                // Runs on every exit path, so the socket is released even when send or receive
                // throws.
                if (clientSocket != null)
                    clientSocket.close();
            }
            return null;
        }

        /**
         * Even when parseReply reports a failure, the reply is still parsed and shown; the error
         * dialog closes the fragment only once OK is pressed.
         */
        protected void onPostExecute(byte[] byteResponse) {

            dismissLoadingDialog();
            if (byteResponse != null) {
                int errId;
                int reason = parseReply(byteResponse);
                // Reason 5 maps to get_settings_failed and 4 to settings_updated_failed; all
                // others, including the negative header errors, get the generic read failure
                // message.
                switch (reason) {
                    case 5:
                        errId = R.string.get_settings_failed;
                        break;
                    case 4:
                        errId = R.string.settings_updated_failed;
                        break;
                    default:
                        errId = R.string.getsettings_get_Other_settings_failed;
                        break;
                }

                switch (reason) {
                    case 0:
                        break;

                    default:
                        Log.e(_TAG, "Faield reason = " + reason + ". errId = " + errId);
                        new MsgDialog(getActivity(), R.string.error, errId, false, R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).Show();
                        break;
                }

                osna_set = new OtherSettingsNetworkAdvData();
                osna_set.Parse(byteResponse);
                osna = osna_set;
                showSettings();
                // Set after showSettings has installed the handlers; from here on radio clicks
                // reveal the update button.
                is_init_finish = true;
            } else {
                // A null result means the socket failed or the 10-second wait ran out; the
                // fragment closes after OK.
                new MsgDialog(getActivity(), R.string.error, R.string.get_settings_failed, false, R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).Show();
            }
        }

        /**
         * Returns 0 on success; -1, -2 or -3 for a bad magic, version or message type; otherwise
         * the failed-reason value, which is 1 when no tag-10 field came back.
         */
        int parseReply(byte[] pkt) {

            if (!((pkt[0] == (byte) 0xAB) && (pkt[1] == (byte) 0xCD))) {
                Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
                return -1;
            }

            if (1 != pkt[4]) {
                Log.e(_TAG, String.format("message format version %d incorrect", pkt[4]));
                return -2;
            }

            if (105 != pkt[5]) {
                Log.e(_TAG, String.format("message type %d isn't GSS_MSG_GET_ADVANCED_NETWORK_INFO_REP(%d)", pkt[5], 105));
                return -3;
            }

            int i;
            // Reads the length the sender put in bytes 2 and 3. It counts the bytes after the
            // first four, the last of them the 0xfe end byte, so the fields end before 3 + TVLSize.
            int TVLSize = (Utility.toUnsigned(pkt[2]) << 8) + Utility.toUnsigned(pkt[3]);
            // The defaults count as failure, so a reply without a tag-9 field returns
            // failedReason.
            byte responseCode = 1, failedReason = 1, modelID = 0;

            // Each field is a tag at i, a length at i+1 and the value from i+2, of which only the
            // first byte is read. Example: length 6 puts 0xfe at index 9; one field 9,1,0 at
            // indexes 6 to 8 moves i to 9, ends the loop and returns 0.
            for (i = 6; i < 3 + TVLSize; ) {
                switch (pkt[i]) {
                    case 9: // response code
                        responseCode = pkt[i + 2];
                        break;

                    case 10: // failed reason
                        failedReason = pkt[i + 2];
                        break;

                    case 40: // model id
                        modelID = pkt[i + 2];
                        break;
                }

                // Lengths are read unsigned, so a length byte of 200 skips 202 bytes rather than
                // moving backwards.
                i += (2 + Utility.toUnsigned(pkt[i + 1]));
            }

            Log.d(_TAG, "Parse done!");

            if (responseCode == 0) {
                Log.i(_TAG, String.format("Play success! modelID = %d", modelID));
                return 0;

            } else {
                Log.e(_TAG, String.format("responseCode = %d, failedReason = %d", responseCode, failedReason));
                return failedReason;
            }
        }
    }

    /**
     * Prompts to save only when the update button is showing and PPPoE is on; any other case,
     * including changes made with PPPoE off, just closes the fragment.
     */
    private void backEvent() {
        if (update_bt.getVisibility() == View.VISIBLE && pppoe_on.isChecked() == true) {
            new AlertCustomDialog(getActivity()).setMessage(R.string.do_you_want_save)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (cd != null) {
                                pppoe_user_pw[0] = pppoe_user.getText().toString();
                                pppoe_user_pw[1] = pppoe_pw.getText().toString();
                                pw_confirm = pppoe_pw_confirm.getText().toString();

                                // Unlike the update button, this path always requires a non-empty
                                // confirmation, since it is reached only with the on radio
                                // checked.
                                if (pppoe_user_pw[0].equalsIgnoreCase("") || pppoe_user_pw[1].equalsIgnoreCase("") || pw_confirm.equalsIgnoreCase(""))
                                    new MsgDialog(getActivity(), R.string.field_cannot_be_null).Show();
                                else {
                                    if (pppoe_user_pw[1].equals(pw_confirm)) {
                                        SetOtherSettingsAdvTask sAdvTask = new SetOtherSettingsAdvTask();
                                        sAdvTask.execute(cd.camId);
                                    } else
                                        new MsgDialog(getActivity(), R.string.error, R.string.admin_login_pwConfirm_error, false, R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }).Show();
                                }
                            } else
                                Log.e(_TAG, "Error - CameraData is NULL");
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            finish();
        }
    }

    @Override
    public void onShowUpdate(boolean isShow) {
        // Shows the update button whatever isShow holds, then passes the flag to the base class.
        update_bt.setVisibility(View.VISIBLE);
        super.onShowUpdate(isShow);
    }

    /**
     * Package-visible so the listeners in this package can create it through owner.new; it reads
     * Admin_data, pppoe_user_pw and osna_set when doInBackground runs, so they must be filled
     * first.
     */
    class SetOtherSettingsAdvTask extends AsyncTask<String, Void, byte[]> {

        protected void onPreExecute() {

            showLoadingDialog();
        }

        @Override
        protected byte[] doInBackground(String... params) {
            DatagramSocket clientSocket = null;
            String cam_dev_id = params[0];

            try {
                clientSocket = new DatagramSocket();
                // Waits up to 20 seconds for the reply, twice the get task's limit.
                clientSocket.setSoTimeout(20000);

                // push header into message buffer
                byte[] cam_id = EncodingUtils.getAsciiBytes(cam_dev_id);
                byte[] account = EncodingUtils.getAsciiBytes(Admin_data[0]);
                byte[] password = EncodingUtils.getAsciiBytes(Admin_data[1]);
                byte[] pppoe_user = EncodingUtils.getAsciiBytes(pppoe_user_pw[0]);
                byte[] pppoe_pw = EncodingUtils.getAsciiBytes(pppoe_user_pw[1]);

                // pppoe_enable goes out as four big-endian bytes, so 1 becomes 0,0,0,1.
                byte[] ena = toByteArray(osna_set.pppoe_enable);

                // Here TVLSize and offset just hold the PPPoE user and password lengths, each
                // added to the same 40 fixed bytes.
                int TVLSize = pppoe_user.length, offset = pppoe_pw.length;

                // A 5-byte account, 8-byte password, 4-byte user and 6-byte PPPoE password give
                // 63, with the 0xfe end byte at index 62.
                int msg_size = account.length + password.length + offset + (40 + TVLSize);
                byte[] msg_buffer = new byte[msg_size];
                int i = 0, j = 23;

                msg_buffer[i++] = (byte) 0xAB;
                msg_buffer[i++] = (byte) 0xCD;

                msg_buffer[i++] = 0;
                msg_buffer[i++] = (byte) (msg_size - 4);

                msg_buffer[i++] = 1;
                // Message type 106; the parseReply below accepts only reply type 107.
                msg_buffer[i++] = 106;

                msg_buffer[i++] = 1;
                msg_buffer[i++] = 1;

                msg_buffer[i++] = 1;
                msg_buffer[i++] = 2;

                msg_buffer[i++] = 10;

                i = 11;

                while (i < 20) {
                    msg_buffer[i] = cam_id[i - 11];
                    i++;
                }

                i = 20;
                msg_buffer[i++] = 0;
                msg_buffer[i++] = 14;
                msg_buffer[i++] = (byte) (account.length + 1);

                while (i < 23 + account.length) {
                    msg_buffer[i] = account[i - 23];
                    i++;
                }

                msg_buffer[i++] = 0;
                msg_buffer[i++] = 15;

                msg_buffer[i++] = (byte) (password.length + 1);

                while (i < j + 3 + account.length + password.length) {
                    msg_buffer[i] = password[i - (j + 3 + account.length)];
                    i++;
                }

                msg_buffer[i++] = 0;
                // After the password's zero byte: tag 131 with four value bytes, then tags 132 and
                // 133, each with length + 1 and a trailing zero; in the example above the user
                // fills 48 to 51 and the password 55 to 60.
                msg_buffer[i++] = (byte) 131;
                msg_buffer[i++] = 4;
                msg_buffer[i++] = ena[0];
                msg_buffer[i++] = ena[1];
                msg_buffer[i++] = ena[2];
                msg_buffer[i++] = ena[3];
                msg_buffer[i++] = (byte) 132;
                msg_buffer[i++] = (byte) (pppoe_user.length + 1);
                int k = 0;
                while (k < pppoe_user.length) {
                    msg_buffer[i++] = pppoe_user[k++];
                }
                msg_buffer[i++] = 0;
                msg_buffer[i++] = (byte) 133;
                msg_buffer[i++] = (byte) (pppoe_pw.length + 1);
                k = 0;
                while (k < pppoe_pw.length) {
                    msg_buffer[i++] = pppoe_pw[k++];
                }
                msg_buffer[i++] = 0;
                msg_buffer[i++] = (byte) 0xfe;

                InetAddress IPAddress;
                try {
                    IPAddress = InetAddress.getByName("127.0.0.1");
                    DatagramPacket sendPacket = new DatagramPacket(msg_buffer, msg_size, IPAddress, 6037);
                    try {
                        clientSocket.send(sendPacket);

                        byte[] receiveData = new byte[1514];
                        DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
                        clientSocket.receive(receivePacket);
                        clientSocket.close();
                        return receiveData;

                    } catch (java.io.InterruptedIOException e) {
                        Log.i(_TAG, "sock.receive timeout!!!");

                    } catch (IOException ie) {
                        Log.e(_TAG, "IOException, ie = " + ie.toString());
                    }

                } catch (UnknownHostException uhe) {
                    Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
                }
            } catch (SocketException se) {
                Log.e(_TAG, "SocketException = " + se.toString());
            } finally {
                if (clientSocket != null)
                    clientSocket.close();
            }
            return null;
        }

        /**
         * Success closes the fragment at once; failures show a dialog whose OK also closes it.
         */
        protected void onPostExecute(byte[] byteResponse) {
            dismissLoadingDialog();
            if (byteResponse != null) {
                int errId;
                int reason = parseReply(byteResponse);
                // Only reason 5 gets a different message; 4 and all others, including negative
                // header errors, map to settings_updated_failed.
                switch (reason) {
                    case 5:
                        errId = R.string.get_settings_failed;
                        break;
                    case 4:
                        errId = R.string.settings_updated_failed;
                        break;
                    default:
                        errId = R.string.settings_updated_failed;
                        break;
                }

                switch (reason) {
                    case 0:
                        finish();
                        break;
                    default:
                        Log.e(_TAG, "Faield reason = " + reason + ". errId = " + errId);
                        new MsgDialog(getActivity(), R.string.error, errId, false, R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).Show();
                        break;
                }
            } else {
                new MsgDialog(getActivity(), R.string.error, R.string.settings_updated_failed, false, R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).Show();
            }
        }

        /**
         * Same checks and field walk as the get task's parser, but expects reply type 107, skips
         * tag 1 silently and logs any other unknown tag.
         */
        int parseReply(byte[] pkt) {
            if (!((pkt[0] == (byte) 0xAB) && (pkt[1] == (byte) 0xCD))) {
                Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
                return -1;
            }

            if (1 != pkt[4]) {
                Log.e(_TAG, String.format("message format version %d incorrect", pkt[4]));
                return -2;
            }

            if (107 != pkt[5]) {
                Log.e(_TAG, String.format("message type %d isn't GSS_MSG_SET_ADVANCED_NETWORK_INFO_REP(%d)", pkt[5], 107));
                return -3;
            }

            int i;
            int TVLSize = (Utility.toUnsigned(pkt[2]) << 8) + Utility.toUnsigned(pkt[3]);
            byte responseCode = 1, failedReason = 1, modelID = 0;

            for (i = 6; i < 3 + TVLSize; ) {

                switch (pkt[i]) {
                    case 1: // known variable, ignored
                        break;

                    case 9: // response code
                        responseCode = pkt[i + 2];
                        break;

                    case 10: // failed reason
                        failedReason = pkt[i + 2];
                        break;

                    case 40: // model id
                        modelID = pkt[i + 2];
                        break;

                    default:
                        Log.e(_TAG, String.format("unknown variable 0x%x", pkt[i]));
                        break;
                }
                i += (2 + Utility.toUnsigned(pkt[i + 1]));
            }
            Log.d(_TAG, "Parse done!");

            if (responseCode == 0) {
                Log.i(_TAG, String.format("Play success! modelID = %d", modelID));
                return 0;
            } else {
                Log.e(_TAG, String.format("responseCode = %d, failedReason = %d", responseCode, failedReason));
                return failedReason;
            }
        }

        /**
         * Fills from index 3 down, taking the low 8 bits and shifting right each time, so the most
         * significant byte comes first; 258 gives 0,0,1,2.
         */
        public byte[] toByteArray(int value) {
            byte[] ret = new byte[4];
            for (int i = 3; i > -1; i--) {
                ret[i] = (byte) (value & 0xff);
                value = (value >> 8);
            }
            return ret;
        }
    }
}
