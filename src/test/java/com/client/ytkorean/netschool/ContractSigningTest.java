/*
 * Robolectric test that walks ContractsActivity's pager through to a signed, uploaded contract
 * against the StubServer from NetSchool.server(). The @Before method signs in as
 * NetSchool.STUDENT. Each step is a click on mNext followed by a check or wait on the pager's
 * current item. The server's recorded verifyCard and uploadContract requests are checked along the
 * way.
 */
package com.client.ytkorean.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** Job 6: a study contract signed: terms agreed, ID checked, signature, the contract uploaded. */
@RunWith(RobolectricTestRunner.class)
public class ContractSigningTest {

    private StubServer server;

    @Before
    public void signIn() throws Exception {
        server = NetSchool.server();
        NetSchool.signIn(server, NetSchool.STUDENT, true);
    }

    @After
    public void close() {
        NetSchool.tearDown();
    }

    @Test
    public void anAdultSignsAndTheContractIsUploaded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractsActivity.class)
                .putExtra("sg", 1).putExtra("exit", 1);
        ContractsActivity contract = NetSchool.open(ContractsActivity.class, intent).get();
        ViewPager steps = contract.findViewById(R.id.mViewPager);
        // The terms are agreed before mNext. From page 0 the pager then jumps to item 4.
        contract.findViewById(R.id.mPermissible).performClick();
        contract.findViewById(R.id.mNext).performClick();
        NetSchool.pass(300);
        assertEquals(4, steps.getCurrentItem()); // adult or minor: adult is the default
        contract.findViewById(R.id.mNext).performClick();
        // From item 4, with adult left chosen, mNext goes back to item 1, the form.
        NetSchool.waitFor("the form", () -> steps.getCurrentItem() == 1);

        ((EditText) contract.findViewById(R.id.etName)).setText("Mia Chen");
        ((EditText) contract.findViewById(R.id.etIdCard)).setText("110105199003071239");
        ((EditText) contract.findViewById(R.id.etAddress)).setText("1 Main Street");
        ((EditText) contract.findViewById(R.id.etConnect)).setText(NetSchool.STUDENT);
        contract.findViewById(R.id.mNext).performClick();
        NetSchool.waitFor("the signature step", () -> steps.getCurrentItem() == 2);
        // verifyCard gets the ID number under encryptedData. It must not equal the typed number,
        // so the number is not sent as typed.
        String sent = server.last("/api/contract/verifyCard").params.get("encryptedData");
        assertNotEquals("110105199003071239", sent);

        // At the signature step mClick comes before mNext, which then moves the pager to item 3.
        contract.findViewById(R.id.mClick).performClick();
        contract.findViewById(R.id.mNext).performClick();
        NetSchool.waitFor("the contract", () -> steps.getCurrentItem() == 3);
        contract.findViewById(R.id.mNext).performClick();
        // The last mNext uploads the contract and finishes the activity. The upload's sg is the 1
        // given in the intent.
        NetSchool.waitFor("the upload", contract::isFinishing);
        assertEquals("1", server.last("/api/contract/uploadContract").params.get("sg"));
    }
}
